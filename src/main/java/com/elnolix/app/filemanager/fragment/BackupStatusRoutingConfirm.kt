/*
 * Confirm action before leaving for the main page. It cancels the view model's job, closes the
 * dialog, then opens the main page through the router.
 */
package com.elnolix.app.filemanager.fragment

import android.app.AlertDialog
import com.elnolix.android.files.filejob.FileJobHelper
import com.elnolix.base.router.service.IMainService
import router.ServiceRouter

class BackupStatusRoutingConfirm(val fragment: BackupStatusFragment): (AlertDialog)->Unit {
    override fun invoke(it: AlertDialog) {
        FileJobHelper.cancelJob(fragment.viewModel.jobId, 3)
        it.dismiss()
        ((ServiceRouter.getInstance())
            .getService(IMainService::class.java) as IMainService)
            .openMainPage(fragment.requireActivity())
    }
}
