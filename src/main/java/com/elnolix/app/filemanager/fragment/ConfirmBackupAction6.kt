/*
 * Dialog action that calls confirmBackup with both stored paths, which must be non-null, then
 * always dismisses the dialog.
 */
package com.elnolix.app.filemanager.fragment

import android.app.AlertDialog

internal class ConfirmBackupAction6(private val fragment: BackupHomeFragment) :
    (AlertDialog) -> Unit {
    override fun invoke(it: AlertDialog) {
        fragment.confirmBackup(
            fragment.sourcePath!!,
            fragment.destinationPath!!
        )
        it.dismiss()
    }
}
