/*
 * Ties routing to the app lifecycle: app creation initializes ARouter with the Application, while
 * every other callback only logs or is empty.
 */
package com.elnolix.base.router

import android.app.Application
import android.content.res.Configuration
import android.util.Log

import com.alibaba.android.arouter.launcher.ARouter

import v4.AppComponent

class BaseRouterComponent : AppComponent {
    override fun onAppCreate(application: Application) {
        Log.d("BaseRouterComponent", "onAppCreate")
        //初始化路由模块
        ARouter.init(application)
    }
    /**
     * Configuration changes and low-memory signals are ignored.
     */
    override fun onConfigurationChanged(config: Configuration) {
    }

    override fun onLowMemory() {
    }

    override fun onTerminate() {
        Log.d("BaseRouterComponent", "onTerminate")
    }

    override fun onAgreePrivacy() {
        Log.d("BaseRouterComponent", "onAgreePrivacy")
    }

    override fun onAppForeground() {
        Log.d("BaseRouterComponent", "onAppForeground")
    }

    override fun onAppBackground() {
        Log.d("BaseRouterComponent", "onAppBackground")
    }

}
