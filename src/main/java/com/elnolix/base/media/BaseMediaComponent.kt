package com.elnolix.base.media

import android.app.Application
import android.util.Log
import v4.AppComponent

/**
 * 媒体: lifecycle hooks only log under this class's name.
 */
class BaseMediaComponent : AppComponent {
    override fun onAppCreate(application: Application) {
        Log.d("BaseMediaComponent", "onAppCreate")
    }

    override fun onAgreePrivacy() {
        Log.d("BaseMediaComponent", "onAgreePrivacy")
    }

    override fun onAppForeground() {
        Log.d("BaseMediaComponent", "onAppForeground")
    }

    override fun onAppBackground() {
        Log.d("BaseMediaComponent", "onAppBackground")
    }
}
