/*
 * Handles the confirm button of the all-files access dialog: it launches the fragment's all-files
 * access request, then dismisses the dialog.
 */
package com.elnolix.android.files.base

import android.view.View
import dialogs.DialogCountdownTimer

/** 所有文件访问授权对话框确认按钮 */
internal class AllFilesPermissionDialogGrantListener(
    private val fragment: FilePermissionFragment,
    private val dialog: DialogCountdownTimer,
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.allFilesPermissionLauncher.launch(Unit)
        dialog.dismiss()
    }
}
