/*
 * Handles the cancel button of the all-files access dialog: it calls
 * setStoragePermissionHandled(false) on the fragment's view model, then dismisses the dialog.
 */
package com.elnolix.android.files.base

import android.view.View
import dialogs.DialogCountdownTimer

/** 所有文件访问授权对话框取消按钮 */
internal class AllFilesPermissionDialogDenyListener(
    private val fragment: FilePermissionFragment,
    private val dialog: DialogCountdownTimer,
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.getFileManagerViewModel().setStoragePermissionHandled(false)
        dialog.dismiss()
    }
}
