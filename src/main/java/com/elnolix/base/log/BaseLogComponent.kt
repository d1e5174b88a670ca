/*
 * Sets up xlog file logging for each process when the component is created, then ties the log
 * appender to app lifecycle callbacks: foreground and background moves are logged, going to
 * background flushes the buffer, and termination closes the appender.
 */
package com.elnolix.base.log

import android.app.Application
import android.content.res.Configuration
import app.router.AppContextHolder
import com.elnolix.kernel.util.AppUtils
import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog
import v4.AppComponent

class BaseLogComponent : AppComponent {
    override fun onCreate(application: Application) {
        // Non-main processes get the prefix "log_" plus their process name, so each process writes
        // its own log files.
        val appName = if (AppUtils.isMainProcess(application)) "log" else "log_" + AppUtils.getCurrentProcessName(application)
        val dir = application.filesDir.absolutePath + "/xlog"
        Log.setLogImp(Xlog())
        Log.setConsoleLogOpen(false)
        Log.appenderOpen(2, 0, dir, dir, appName, 10)
        Log.i("LogInitializer", "[init log]")
        // LogInitializer.initialize runs again from onAgreePrivacy.
        LogInitializer.initialize(application)
    }

    override fun onTerminate() {
        Log.i(TAG, "onTerminate")
        Log.appenderClose()
    }

    override fun onLowMemory() {
    }

    override fun onAgreePrivacy() {
        Log.i(TAG, "onAgreePrivacy")
        // Uses the AppContextHolder application when it is set, otherwise falls back to the
        // support AppUtils lookup.
        val application: Application = AppContextHolder.application ?: app.support2.AppUtils.getApplication()
        LogInitializer.initialize(application)
    }

    override fun onConfigurationChanged(config: Configuration) {
    }

    override fun onAppForeground() {
        Log.i(TAG, "onAppForeground")
    }

    override fun onAppBackground() {
        Log.i(TAG, "onAppBackground")
        // Flushes buffered lines to the file while the app sits in background.
        Log.appenderFlush()
    }

    companion object {
        private const val TAG = "BaseLogComponent"
    }
}
