/*
 * Sets up crash handling, the APM listener and Umeng analytics around the app lifecycle, while the
 * other lifecycle callbacks only log. On app create it installs CrashHandler.INSTANCE as the
 * default uncaught-exception handler, sets a no-op APM listener and calls Umeng preInit. Full
 * Umeng init waits until onAgreePrivacy, which runs it in a background IO scope. So preInit must
 * come first, and the privacy callback then completes the setup.
 */
package com.elnolix.base.apm

import android.app.Application
import android.content.res.Configuration
import android.util.Log
import app.router.AppContextHolder
import app.support2.AppUtils
import com.umeng.commonsdk.UMConfigure
import coroutine.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import v4.AppComponent

class BaseApmComponent : AppComponent {

    /**
     * SupervisorJob means a failing child coroutine does not cancel the scope, so later launches
     * in it can still run.
     */
    private val scope =
        CoroutineLauncher.createScope(Dispatchers.IO + kotlinx.coroutines.SupervisorJob())

    override fun onAppCreate(application: Application) {
        Log.d("BaseApmComponent", "onAppCreate")
        // install the crash handler once, keeping the previous default handler
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        // The check stops the handler from being chained to itself when onAppCreate runs more than
        // once, which would make previousHandler point back at CrashHandler.
        if (defaultHandler != CrashHandler.INSTANCE) {
            CrashHandler.previousHandler = defaultHandler
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler.INSTANCE)
        }
        ApmHolder.listener = NoOpApmListener.INSTANCE

        UMConfigure.preInit(application, "YOUR_UMENG_APPKEY", "Umeng")
    }

    override fun onAgreePrivacy() {
        Log.d("BaseApmComponent", "onAgreePrivacy")
        // Init runs on the IO scope instead of the caller's thread.
        CoroutineLauncher.launch(scope) {
            // Falls back to AppUtils.getApplication() when AppContextHolder.context is still null,
            // and uses its applicationContext either way.
            val context = (AppContextHolder.context ?: AppUtils.getApplication()).applicationContext
            UMConfigure.init(
                context,
                "YOUR_UMENG_APPKEY",
                "Umeng", UMConfigure.DEVICE_TYPE_PHONE, ""
            )
            //开启日志
            UMConfigure.setLogEnabled(true)
        }
    }

    override fun onTerminate() {
        Log.d("BaseApmComponent", "onTerminate")
    }

    override fun onConfigurationChanged(config: Configuration) {

    }

    override fun onAppForeground() {
        Log.d("BaseApmComponent", "onAppForeground")
    }

    override fun onAppBackground() {
        Log.d("BaseApmComponent", "onAppBackground")
    }

    /**
     * low memory. maybe release memory.
     */
    override fun onLowMemory() {

    }
}
