/*
 * Implements the app-component lifecycle hooks for the NFC reader module. Each hook writes one
 * info line to xlog under the tag AppNfcReaderComponent and does nothing else. The hooks cover
 * creation, privacy agreement, foreground, background, configuration change, low memory and
 * termination. No state is kept, so the order in which the hooks are called does not matter.
 */
package com.elnolix.app.nfcreader

import android.app.Application
import android.content.res.Configuration

import com.tencent.mars.xlog.Log

import v4.AppComponent

/**
 * The empty primary constructor lets the component be created with no arguments.
 */
class AppNfcReaderComponent() : AppComponent {

    /**
     * 初始化。
     */
    override fun onAppCreate(application: Application) {
        Log.i("AppNfcReaderComponent", "onAppCreate")

    }

    /**
     *  同意隐私协议后被调用
     */
    override fun onAgreePrivacy() {
        Log.i("AppNfcReaderComponent", "onAgreePrivacy")
    }

    /**
     * 程序结束
     */
    override fun onTerminate() {
        Log.i("AppNfcReaderComponent", "onTerminate")
    }

    /**
     * APP回到前台
     */
    override fun onAppForeground() {
        Log.i("AppNfcReaderComponent", "onAppForeground")
    }

    /**
     * APP进入后台
     */
    override fun onAppBackground() {
        Log.i("AppNfcReaderComponent", "onAppBackground")
    }

    /**
     * 设备配置改变时回调
     */
    override fun onConfigurationChanged(config: Configuration) {
        Log.i("AppNfcReaderComponent", "onConfigurationChanged")
    }

    /**
     * 设备内存不足时回调
     */
    override fun onLowMemory() {
        Log.i("AppNfcReaderComponent", "onLowMemory")
    }

}
