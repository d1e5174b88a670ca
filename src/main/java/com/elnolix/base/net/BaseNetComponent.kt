package com.elnolix.base.net

import android.app.Application
import android.util.Log
import v4.AppComponent

/**
 * 网络: lifecycle hooks only log under this class's name.
 */
class BaseNetComponent : AppComponent {
    override fun onAppCreate(application: Application) {
        Log.d("BaseNetComponent", "onAppCreate")
    }

    override fun onAgreePrivacy() {
        Log.d("BaseNetComponent", "onAgreePrivacy")
    }

    override fun onAppForeground() {
        Log.d("BaseNetComponent", "onAppForeground")
    }

    override fun onAppBackground() {
        Log.d("BaseNetComponent", "onAppBackground")
    }
}
