/*
 * Confirm action for cancelling a backup: it stops the view model's job, closes the dialog and
 * then leaves the screen.
 */
package com.elnolix.app.filemanager.fragment

import android.app.AlertDialog
import com.elnolix.android.files.filejob.FileJobHelper
import com.elnolix.sdk.core.util.FragmentUtils

class BackupStatusCancelConfirm(val fragment: BackupStatusFragment): (AlertDialog)->Unit {
    override fun invoke(it: AlertDialog) {
        FileJobHelper.cancelJob(fragment.viewModel.jobId, 3)
        it.dismiss()
        FragmentUtils.navigateBack(fragment)
    }
}
