/*
 * Dialog callback that closes the dialog and restarts the operate flow through doPreSteps(1) on
 * the fragment's view model.
 */
package com.elnolix.app.nfcreader.fragment.operate

import android.app.AlertDialog

class NfcDeletePssdKeyRetryDialogAction(
    private val fragment: NfcDeletePssdKeyFragment,
) : (AlertDialog) -> Unit {

    override fun invoke(dialog: AlertDialog) {
        dialog.dismiss()
        fragment.operateViewModel.doPreSteps(1)
    }
}
