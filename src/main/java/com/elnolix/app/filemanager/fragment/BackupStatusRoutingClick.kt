/*
 * Handles the click that leads to the main page. While a file job runs, it first asks whether to
 * cancel the backup; otherwise it opens the main page through the router's IMainService.
 */
package com.elnolix.app.filemanager.fragment

import android.view.View
import com.elnolix.android.files.filejob.FileJobHelper
import com.elnolix.app.filemanager.R
import com.elnolix.base.router.service.IMainService
import com.elnolix.kernel.util.showDialog
import router.ServiceRouter

class BackupStatusRoutingClick(val fragment: BackupStatusFragment): (View) -> Unit {
    override fun invoke(it: View) {
        // Dismissing the dialog leaves both the job and this screen untouched.
        if (FileJobHelper.isRunning()) {
            showDialog(fragment.requireActivity(),
                fragment.getString(R.string.file_manager_backup_cancel_content),
                onConfirm = BackupStatusRoutingConfirm(fragment),
                onCancel = BackupStatusRoutingDismiss)
        } else {
            ServiceRouter.getInstance().findService(IMainService::class.java)
                .openMainPage(fragment.requireActivity())
        }
    }
}
