package com.elnolix.app.filemanager.fragment

import android.view.View
import com.elnolix.android.files.filejob.FileJobHelper
import com.elnolix.app.filemanager.R
import com.elnolix.base.router.service.IMainService
import com.elnolix.kernel.util.showDialog
import helper.ErrorHelper

class BackupStatusRoutingClick(val fragment: BackupStatusFragment): (View) -> Unit {
    override fun invoke(it: View) {
        // Same confirmation as the cancel button, but confirming opens the main page instead of
        // popping; with no running job it opens directly.
        if (FileJobHelper.hasRunningJob()) {
            showDialog(fragment.W(),
                fragment.u(R.string.file_manager_backup_cancel_content),
                confirm = BackupStatusRoutingConfirm(fragment),
                cancel = BackupStatusRoutingDismiss)
        } else {
            (ErrorHelper.getService(IMainService::class.java) as IMainService)
                .openMainPage(fragment.W())
        }
    }
}
