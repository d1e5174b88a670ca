/*
 * Handles the notification dialog's confirm button: it launches the POST_NOTIFICATIONS request
 * through the fragment's notification launcher, then dismisses the dialog, whose work ends here.
 */
package com.elnolix.android.files.base

import android.Manifest
import android.view.View
import dialogs.DialogCountdownTimer

/** 通知权限对话框确认按钮 */
internal class NotificationPermissionDialogGrantListener(
    private val fragment: FilePermissionFragment,
    private val dialog: DialogCountdownTimer,
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        dialog.dismiss()
    }
}
