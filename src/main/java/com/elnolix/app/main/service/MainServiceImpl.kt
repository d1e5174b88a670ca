/*
 * Implements the main-module router service. openMainPage reads the shared ActivityStack and
 * either relaunches the app through restartApp or finishes activities until only the first one in
 * the stack remains. restartApp depends on the package manager returning a launch intent. init
 * does nothing.
 */
package com.elnolix.app.main.service

import stack.ActivityStack
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.elnolix.app.main.activity.MainActivity
import com.elnolix.base.router.service.IMainService
import com.tencent.mars.xlog.Log

@Route(path = "/main/app_main", name = "主模块服务")
class MainServiceImpl : IMainService {

    override fun init(context: Context) {

    }

    companion object {
        /**
         * Starts the package's launch intent with CLEAR_TOP, NEW_TASK and splashTime 0L. If the
         * package manager returns no launch intent, nothing happens.
         */
        fun restartApp(fragmentActivity: FragmentActivity) {
            val packageManager: PackageManager = fragmentActivity.packageManager
            val intent: Intent? =
                    packageManager.getLaunchIntentForPackage(fragmentActivity.packageName)
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("splashTime", 0L)
                fragmentActivity.startActivity(intent)
            }
        }
    }

    override fun openMainPage(activity: FragmentActivity) {
        val activities = ActivityStack.activities
        Log.d("backToMainActivity", "backToMainActivity: ${activities.size}")
        if (activities.isEmpty()) {
            restartApp(activity)
        } else if (activities.size == 1) {
            val mainActivity = activities[0]
            // A lone MainActivity is already the main page, so nothing is done. Any other lone
            // activity causes a restart.
            if (mainActivity is MainActivity) {

            } else {
                restartApp(activity)
            }
        } else {
            // Finish everything above the bottom-most activity
            for (i in activities.size - 1 downTo 1) {
                activities[i].finish()
            }
        }
    }
}
