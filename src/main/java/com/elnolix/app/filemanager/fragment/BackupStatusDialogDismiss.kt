/*
 * Cancel action for the backup-cancel dialog; it only closes it.
 */
package com.elnolix.app.filemanager.fragment

import android.app.AlertDialog

object BackupStatusDialogDismiss : (AlertDialog) -> Unit {
    override fun invoke(it: AlertDialog) {
        it.dismiss()
    }
}
