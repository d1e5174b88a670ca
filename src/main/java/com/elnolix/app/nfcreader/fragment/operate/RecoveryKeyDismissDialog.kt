/*
 * Dialog callback that closes the dialog and then calls doPreSteps with 3 on the fragment's view
 * model.
 */
package com.elnolix.app.nfcreader.fragment.operate

import android.app.AlertDialog

internal class RecoveryKeyDismissDialog(
    private val fragment: NfcModifyPssdPwdByRecoveryKeyFragment,
) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        dialog.dismiss()
        fragment.operateViewModel.doPreSteps(3)
    }

}
