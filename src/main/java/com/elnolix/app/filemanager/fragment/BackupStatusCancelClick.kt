/*
 * Handles the cancel click on the backup status screen. While a file job is running, it asks for
 * confirmation first. Otherwise it leaves the screen at once.
 */
package com.elnolix.app.filemanager.fragment

import android.view.View
import com.elnolix.android.files.filejob.FileJobHelper
import com.elnolix.app.filemanager.R
import com.elnolix.kernel.util.showDialog
import com.elnolix.sdk.core.util.FragmentUtils

class BackupStatusCancelClick(val fragment: BackupStatusFragment): (View) -> Unit {
    override fun invoke(it: View) {
        // On confirm, the job is cancelled before navigating back. Dismissing the dialog keeps the
        // user on this screen and leaves the job running.
        if (FileJobHelper.isRunning()) {
            showDialog(fragment.requireActivity(),
                fragment.getString(R.string.file_manager_backup_cancel_content),
                onConfirm = BackupStatusCancelConfirm(fragment),
                onCancel = BackupStatusDialogDismiss)
        } else {
            FragmentUtils.navigateBack(fragment)
        }
    }
}
