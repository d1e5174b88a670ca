/*
 * User-center component that receives app lifecycle callbacks. Creation, privacy agreement,
 * termination, foreground and background each write one info line through xlog with the tag
 * AppUserCenterComponent. Low-memory and configuration-change callbacks do nothing and write no
 * log.
 */
package com.elnolix.app.usercenter

import android.app.Application
import android.content.res.Configuration
import com.tencent.mars.xlog.Log
import v4.AppComponent

/**
 * User center App组件
 */
class AppUserCenterComponent : AppComponent {
    override fun onAppCreate(application: Application) {
        Log.i("AppUserCenterComponent", "onAppCreate")
    }

    override fun onAgreePrivacy() {
        Log.i("AppUserCenterComponent", "onAgreePrivacy")
    }

    override fun onTerminate() {
        Log.i("AppUserCenterComponent", "onTerminate")
    }

    override fun onLowMemory() {
    }

    override fun onAppForeground() {
        Log.i("AppUserCenterComponent", "onAppForeground")
    }

    override fun onAppBackground() {
        Log.i("AppUserCenterComponent", "onAppBackground")
    }

    override fun onConfigurationChanged(config: Configuration) {
    }
}
