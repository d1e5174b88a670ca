/*
 * Handles the storage permission dialog's cancel button: it calls
 * setStoragePermissionHandled(false) on the fragment's view model, then dismisses the dialog.
 */
package com.elnolix.android.files.base

import android.view.View
import dialogs.DialogCountdownTimer

/** 存储权限对话框取消按钮 */
internal class StoragePermissionDialogDenyListener(
    private val fragment: FilePermissionFragment,
    private val dialog: DialogCountdownTimer,
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.getFileManagerViewModel().setStoragePermissionHandled(false)
        dialog.dismiss()
    }
}
