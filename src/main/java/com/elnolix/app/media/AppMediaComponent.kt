/*
 * Media application component whose create, privacy-agreement, terminate, foreground and
 * background hooks only write a debug log under the AppMediaComponent tag. Configuration changes
 * and low memory are ignored.
 */
package com.elnolix.app.media

import android.app.Application
import android.content.res.Configuration
import android.util.Log
import v4.AppComponent

/**
 * 媒体组件
 */
class AppMediaComponent : AppComponent {
    override fun onCreate(application: Application) {
        Log.d("AppMediaComponent", "onCreate")
    }

    override fun onAgreePrivacy() {
        Log.d("AppMediaComponent", "onAgreePrivacy")
    }

    override fun onTerminate() {
        Log.d("AppMediaComponent", "onTerminate")
    }

    override fun onAppForeground() {
        Log.d("AppMediaComponent", "onAppForeground")
    }

    override fun onAppBackground() {
        Log.d("AppMediaComponent", "onAppBackground")
    }

    override fun onConfigurationChanged(config: Configuration) {
    }

    override fun onLowMemory() {
    }
}
