/*
 * Upgrade component that receives app lifecycle callbacks. Creation, privacy agreement,
 * termination, foreground and background each write one debug line to the Android log with the tag
 * AppUpgradeComponent. Low-memory and configuration-change callbacks do nothing.
 */
package com.elnolix.app.upgrade

import android.app.Application
import android.content.res.Configuration
import android.util.Log
import v4.AppComponent

/**
 * 升级的应用层组件。
 */
class AppUpgradeComponent : AppComponent {
    override fun onAppCreate(application: Application) {
        Log.d("AppUpgradeComponent", "onAppCreate")
    }

    override fun onAgreePrivacy() {
        Log.d("AppUpgradeComponent", "onAgreePrivacy")
    }

    override fun onTerminate() {
        Log.d("AppUpgradeComponent", "onTerminate")
    }

    override fun onLowMemory() {
    }

    override fun onAppForeground() {
        Log.d("AppUpgradeComponent", "onAppForeground")
    }

    override fun onAppBackground() {
        Log.d("AppUpgradeComponent", "onAppBackground")
    }

    override fun onConfigurationChanged(config: Configuration) {
    }
}
