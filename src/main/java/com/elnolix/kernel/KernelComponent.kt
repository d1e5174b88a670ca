/*
 * Implements the AppComponent application lifecycle hooks for the kernel module. Each hook only
 * writes one debug log line naming itself and has no other effect, so the order in which hooks are
 * called changes nothing here.
 */
package com.elnolix.kernel

import android.app.Application
import android.content.res.Configuration
import android.util.Log
import v4.AppComponent

class KernelComponent : AppComponent {
    /**
     * TAG is an instance field, not a constant, and it labels every Log.d call in this class.
     */
    private val TAG = "KernelComponent"

    override fun onAppCreate(application: Application) {
        Log.d(TAG, "onAppCreate")
    }

    override fun onAgreePrivacy() {
        Log.d(TAG, "onAgreePrivacy")
    }

    override fun onTerminate() {
        Log.d(TAG, "onTerminate")
    }

    override fun onAppForeground() {
        Log.d(TAG, "onAppForeground")
    }

    override fun onAppBackground() {
        Log.d(TAG, "onAppBackground")
    }

    override fun onConfigurationChanged(config: Configuration) {
        Log.d(TAG, "onConfigurationChanged")
    }

    override fun onLowMemory() {
        Log.d(TAG, "onLowMemory")
    }
}
