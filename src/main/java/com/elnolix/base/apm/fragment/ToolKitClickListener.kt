/*
 * Handles clicks on the environment switch screen. Action 0 goes back, and any other action
 * applies the environment selected in the owner's spinner. Applying it compares the selection with
 * the value stored in MMKV under "selected_environment_development" and stops with a toast if they
 * match. Otherwise it logs out, saves the new value and relaunches the app's launch activity.
 * Finally it kills the current process.
 */
package com.elnolix.base.apm.fragment

import android.content.Context
import android.content.Intent
import android.os.Process
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.elnolix.android.files.coil.ViewClickTracker
import com.elnolix.base.router.service.IMineService
import com.elnolix.sdk.core.util.CoreMmkvHolder
import router.ServiceRouter

class ToolKitClickListener(private val owner: EnvironmentSwitchFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // `with(owner)` lets requireActivity and environmentSpinner resolve against the fragment.
        with(owner) {
            when (action) {
                0 -> {
                    ViewClickTracker.trackClick(v)
                    requireActivity().onBackPressed()
                }
                else -> {
                    ViewClickTracker.trackClick(v)
                    // This cast assumes the spinner's items are Strings.
                    val selectedEnvironment = environmentSpinner.selectedItem as String
                    if (TextUtils.equals(
                            selectedEnvironment,
                            CoreMmkvHolder.defaultMMKV.decodeString(
                                "selected_environment_development",
                                ""
                            )
                        )
                    ) {
                        Toast.makeText(requireActivity(), "当前APP环境就是您所选中的环境", Toast.LENGTH_SHORT).show()
                        return
                    }

                    // 注销登录
                    ServiceRouter.getService(IMineService::class.java).logout()
                    // save environment
                    CoreMmkvHolder.defaultMMKV.encode(
                        "selected_environment_development",
                        selectedEnvironment
                    )
                    Toast.makeText(requireActivity(), "Environment set to $selectedEnvironment", Toast.LENGTH_SHORT).show()
                    // kill current process, when start main activity.
                    val context: Context = requireActivity()
                    val packageManager = context.packageManager
                    val intent = packageManager.getLaunchIntentForPackage(context.packageName)
                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // A splashTime of 0 is passed to the launched activity.
                        intent.putExtra("splashTime", 0L)
                        context.startActivity(intent)
                    }
                    // The process is killed whether or not a launch intent was found.
                    Process.killProcess(Process.myPid())
                }
            }
        }
    }
}
