/*
 * Handles the storage permission dialog's confirm button: it launches the WRITE_EXTERNAL_STORAGE
 * runtime request through the fragment's storage launcher, then dismisses the dialog.
 */
package com.elnolix.android.files.base

import android.Manifest
import android.view.View
import dialogs.DialogCountdownTimer

/** 存储权限对话框确认按钮 */
internal class StoragePermissionDialogGrantListener(
    private val fragment: FilePermissionFragment,
    private val dialog: DialogCountdownTimer,
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        dialog.dismiss()
    }
}
