package com.elnolix.app.filemanager.fragment

import android.view.View
import com.elnolix.android.files.filejob.FileJobHelper
import com.elnolix.app.filemanager.R
import com.elnolix.kernel.util.showDialog
import com.elnolix.sdk.core.util.FragmentUtils

class BackupStatusCancelClick(val fragment: BackupStatusFragment): (View) -> Unit {
    override fun invoke(it: View) {
        // A running job needs confirmation, since leaving this way cancels it; with no running job
        // the fragment is popped directly.
        if (FileJobHelper.hasRunningJob()) {
            showDialog(fragment.W(),
                fragment.u(R.string.file_manager_backup_cancel_content),
                confirm = BackupStatusCancelConfirm(fragment),
                cancel = BackupStatusDialogDismiss)
        } else {
            FragmentUtils.popFragment(fragment)
        }
    }
}
