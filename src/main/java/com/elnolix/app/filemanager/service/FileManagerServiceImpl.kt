/*
 * Implements the file manager module's router service, registered under a route path so callers
 * reach it through IFileManagerService. Resource strings are read from the context in
 * AppContextHolder, or from the application when none is set, and flags come from UserPreferences.
 * The navigation methods build intents with NEW_TASK and start the guide or backup screens.
 * createFragment sizes a storage-selection sheet from the display's aspect ratio, and
 * runAfterPermission holds a caller's block behind a confirmation dialog. init does no setup, so
 * the other methods need no call order.
 */
package com.elnolix.app.filemanager.service

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.view.WindowManager

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.o_2

import com.alibaba.android.arouter.facade.annotation.Route
import com.elnolix.android.files.filejob.FileJobHelper
import com.elnolix.app.filemanager.R
import com.elnolix.app.filemanager.activity.BackupHomeActivity
import com.elnolix.app.filemanager.activity.UserGuideMainActivity
import com.elnolix.app.filemanager.fragment.BackupHomeFragment
import com.elnolix.app.filemanager.fragment.SelectStorageFragment
import com.elnolix.app.filemanager.fragment.UserGuideMainFragment
import com.elnolix.base.apm.ActivityIntentFactory
import com.elnolix.base.common.util.UserPreferences
import com.elnolix.base.router.service.IFileManagerService
import com.elnolix.kernel.util.showDialog
import com.elnolix.sdk.core.util.ActivityLauncher
import app.router.AppContextHolder
import app.support2.AppUtils
import filemanager.FileManagerUtil

import java.io.Serializable

@Route(path = "/filemanager/app_filemanager", name = "文件管理模块路由")
class FileManagerServiceImpl : IFileManagerService {

    override fun init(context: Context) {
    }


    override fun isSupported(): Boolean {
        return FileJobHelper.isRunning()
    }

    override fun getFileCount(): Int {
        return R.drawable.guide_4
    }

    override fun hasPermission(): Boolean {
        // Reads the stored boolean for the integrity-check key; UserPreferences decides what comes
        // back when the key was never written.
        return UserPreferences.getBoolean("file_manager_check_integrity");
    }

    override fun getTitleSpannable(): SpannableString {
        // Uses the holder's context if it is set, otherwise the application, and looks up the
        // string through its application context.
        val context = (AppContextHolder.context ?: AppUtils.getApplication()).applicationContext
        return SpannableString.valueOf(context.getString(R.string.app_filemanager_user_manual_desc_4))
    }

    override fun getCurrentPath(): String {
        val context = (AppContextHolder.context ?: AppUtils.getApplication()).applicationContext
        return context.getString(R.string.app_filemanager_user_manual_title_4)
    }

    /**
     * isFromHome reaches UserGuideMainFragment through the bundle; NEW_TASK lets a non-activity
     * context start the activity.
     */
    override fun openFileManager(context: Context, isFromHome: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("isFromHome", isFromHome)
        context.startActivity(
            ActivityIntentFactory.createIntent(
                context,
                UserGuideMainActivity::class.java,
                UserGuideMainFragment::class.java,
                bundle,
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
        )
    }

    override fun createFragment(optionBundle: Bundle?): SelectStorageFragment {
        val context = (AppContextHolder.context ?: AppUtils.getApplication()).applicationContext
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Height and width come from the metrics of the same default display, and their ratio
        // selects the height fraction below.
        val screenHeight = o_2.c(wm.defaultDisplay).heightPixels.toFloat()
        val context2 = (AppContextHolder.context ?: AppUtils.getApplication()).applicationContext
        val wm2 = context2.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val screenWidth = o_2.c(wm2.defaultDisplay).widthPixels.toFloat()
        val screenRatio = screenHeight / screenWidth

        // Taller screens get a smaller height fraction
        val percent = if (screenRatio <= 1.5f) {
            0.8f
        } else if (screenRatio <= 1.78f) {
            0.7f
        } else {
            0.6f
        }

        // optionBundle entries are copied into a new Bundle, so a null option gives empty
        // arguments. Peek and expanded heights are equal, so the sheet opens at full size. For
        // example, 2400x1080 gives a ratio of 2.22, a percent of 0.6 and a height of 1440 px.
        return SelectStorageFragment().apply { arguments = Bundle().apply { optionBundle?.let { putAll(it) } }; peekHeight = (screenHeight * percent).toInt(); expandedHeight = peekHeight }
    }

    /**
     * block runs only after the user confirms the dialog, and always after the dialog is
     * dismissed; cancel only dismisses the dialog and does not run block.
     */
    override fun runAfterPermission(activity: FragmentActivity, block: () -> Unit) {
        val tipStr =
            activity.getString(R.string.app_filemanager_exit_while_backup_tip)
        showDialog(
            activity,
            tipStr,
            onConfirm = {dialog ->
                dialog.dismiss()
                block.invoke()
            },
            onCancel = {dialog ->
                dialog.dismiss()
            }
        )
    }


    /**
     * Passes all three values unchanged to FileManagerUtil, which does the formatting.
     */
    override fun formatCopyStatus(totalSize: Long, copiedSize: Long, costTime: Long): String {
        return FileManagerUtil.formatCopyStatus(totalSize, copiedSize, costTime)
    }

    /**
     * Names BackupHomeFragment as the fragment for BackupHomeActivity to host, then launches
     * through the caller's result launcher. The context is used as the activity when it is one,
     * otherwise the top activity is used.
     */
    override fun launchPicker(context: Context, activityResultLauncher: ActivityResultLauncher<Intent>) {
        val intent = Intent(context, BackupHomeActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(
            "extra_fragment_class_name", BackupHomeFragment::class.java.name
        )
        intent.putExtra("needOverridePendingTransition",null as Serializable?)
        intent.putExtra("needOverridePendingTransition",true)

        ActivityLauncher.launch(
            activityResultLauncher,
            intent,
            context as? android.app.Activity ?: AppContextHolder.topActivity!!
        )
    }


}
