/*
 * Implements the AppComponent lifecycle callbacks: creation, privacy agreement, termination and
 * foreground/background changes each write one debug log line, while low-memory and configuration
 * changes do nothing.
 */
package com.elnolix.app.filemanager

import android.app.Application
import android.content.res.Configuration
import android.util.Log

import v4.AppComponent

class AppFileManagerComponent : AppComponent {

    override fun onCreate(application: Application) {
        // Every logging callback uses the same tag, so logcat can filter them together.
        Log.d("AppFileManagerComponent", "onCreate");
    }

    override fun onAgreePrivacy() {
        Log.d("AppFileManagerComponent", "onAgreePrivacy");
    }

    override fun onTerminate() {
        Log.d("AppFileManagerComponent", "onTerminate");
    }

    override fun onLowMemory() {

    }

    override fun onConfigurationChanged(config: Configuration) {

    }

    override fun onAppForeground() {
        Log.d("AppFileManagerComponent", "onAppForeground");
    }

    override fun onAppBackground() {
        Log.d("AppFileManagerComponent", "onAppBackground");
    }
}
