/*
 * Handles the notification dialog's cancel button: it clears permissionState so the prompt can be
 * requested again, calls the fragment's dismissal hook, then closes the dialog.
 */
package com.elnolix.android.files.base

import android.view.View
import dialogs.DialogCountdownTimer

/** 通知权限对话框取消按钮 */
internal class NotificationPermissionDialogDenyListener(
    private val fragment: FilePermissionFragment,
    private val dialog: DialogCountdownTimer,
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.getFileManagerViewModel().permissionState.value = false
        fragment.onNotificationPermissionDismissed()
        dialog.dismiss()
    }
}
