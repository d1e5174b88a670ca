/*
 * Hooks the main module into the application component lifecycle callbacks. Creation, privacy
 * consent, termination and the switches to foreground and background each only write a debug log
 * under the AppMainComponent tag, while low memory and configuration changes are ignored.
 */
package com.elnolix.app.main

import android.app.Application
import android.content.res.Configuration
import android.util.Log

import v4.AppComponent

class AppMainComponent: AppComponent {
    override fun onCreate(application: Application) {
        Log.d("AppMainComponent", "onCreate")
    }

    override fun onAgreePrivacy() {
        Log.d("AppMainComponent", "onAgreePrivacy")
    }

    override fun onTerminate() {
        Log.d("AppMainComponent", "onTerminate")
    }

    override fun onLowMemory() {
    }

    override fun onAppForeground() {
        Log.d("AppMainComponent", "onAppForeground")
    }

    override fun onAppBackground() {
        Log.d("AppMainComponent", "onAppBackground")
    }

    override fun onConfigurationChanged(config: Configuration) {
    }

}
