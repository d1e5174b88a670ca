package com.elnolix.app.filemanager.fragment

import android.app.AlertDialog
import android.view.View
import com.elnolix.android.files.filejob.FileJobService
import com.elnolix.app.filemanager.R as FileManagerResources
import com.elnolix.kernel.util.showDialog

// Asks for confirmation before cancelling the running backup job.
internal fun BackupStatusFragment.cancelBackupClickAction(): (View) -> Unit = {
    showDialog(
        requireActivity(),
        getString(FileManagerResources.string.file_manager_backup_cancel_content),
        onConfirm = { dialog: AlertDialog ->
            FileJobService.cancelJob(viewModel.jobId, 3)
            switchState(3)
            dialog.dismiss()
        },
        onCancel = { dialog: AlertDialog ->
            dialog.dismiss()
        },
    )
}
