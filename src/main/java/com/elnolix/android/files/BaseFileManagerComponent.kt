/*
 * Acts as an app component whose onCreate runs every entry of appInitializers in list order, and
 * whose foreground callback clears five notification ids; the remaining lifecycle callbacks do
 * nothing.
 */
package com.elnolix.android.files

import android.app.Application
import android.content.res.Configuration
import app.router.AppContextHolder
import com.elnolix.android.files.app.appInitializers
import app.notification.NotificationHelper
import v4.AppComponent

class BaseFileManagerComponent : AppComponent {

    override fun onCreate(app: Application) {
        // Each entry is a no-argument function, so the order of appInitializers is the order in
        // which setup happens.
        appInitializers.forEach { invoke -> invoke() }
    }


    override fun onTerminate() {

    }

    override fun onAgreePrivacy() {

    }

    override fun onConfigurationChanged(config: Configuration) = Unit

    override fun onLowMemory() = Unit
    override fun onAppForeground() {
        NotificationHelper.cancel2(AppContextHolder.requireContext(), 291)
        NotificationHelper.cancel2(AppContextHolder.requireContext(), 292)
        NotificationHelper.cancel2(AppContextHolder.requireContext(), 293)
        NotificationHelper.cancel2(AppContextHolder.requireContext(), 294)
        NotificationHelper.cancel2(AppContextHolder.requireContext(), 295)
    }

    override fun onAppBackground() {

    }

}
