package com.elnolix.base.db

import android.app.Application
import android.util.Log
import v4.AppComponent

/**
 * 数据库: lifecycle hooks only log under this class's name.
 */
class BaseDbComponent : AppComponent {
    override fun onAppCreate(application: Application) {
        Log.d("BaseDbComponent", "onAppCreate")
    }

    override fun onAgreePrivacy() {
        Log.d("BaseDbComponent", "onAgreePrivacy")
    }

    override fun onAppForeground() {
        Log.d("BaseDbComponent", "onAppForeground")
    }

    override fun onAppBackground() {
        Log.d("BaseDbComponent", "onAppBackground")
    }
}
