/*
 * Application-level component that receives process lifecycle callbacks and only logs the create,
 * terminate, foreground, background and privacy-consent events; low-memory and configuration
 * changes are ignored.
 */
package com.elnolix.app.mine

import android.app.Application
import android.content.res.Configuration
import android.util.Log
import v4.AppComponent

class AppMineComponent : AppComponent {
    override fun onCreate(application: Application) {
        // Every log here uses the tag AppMainComponent, so log searches for this class must use
        // that string.
        Log.d("AppMainComponent", "onCreate")
    }

    override fun onTerminate() {
        Log.d("AppMainComponent", "onTerminate")
    }

    override fun onLowMemory() {
    }

    override fun onConfigurationChanged(config: Configuration) {
    }

    override fun onAppForeground() {
        Log.d("AppMainComponent", "onAppForeground")
    }

    override fun onAppBackground() {
        Log.d("AppMainComponent", "onAppBackground")
    }

    override fun onAgreePrivacy() {
        Log.d("AppMainComponent", "onAgreePrivacy")
    }
}
