/*
 * Implements the app lifecycle component callbacks by only writing a debug log line for onCreate,
 * privacy agreement, terminate, foreground and background; configuration changes and low memory do
 * nothing.
 */
package com.example.app.encrypt

import android.app.Application
import android.content.res.Configuration
import android.util.Log
import v4.AppComponent

class AppEncryptComponent : AppComponent {
    override fun onCreate(application: Application) {
        // All log lines share the AppEncryptComponent tag.
        Log.d("AppEncryptComponent", "onCreate")
    }

    override fun onAgreePrivacy() {
        Log.d("AppEncryptComponent", "onAgreePrivacy")
    }

    override fun onTerminate() {
        Log.d("AppEncryptComponent", "onTerminate")
    }
    override fun onConfigurationChanged(config: Configuration) = Unit
    override fun onLowMemory() = Unit
    override fun onAppForeground() {
        Log.d("AppEncryptComponent", "onAppForeground")
    }

    override fun onAppBackground() {
        Log.d("AppEncryptComponent", "onAppBackground")
    }
}
