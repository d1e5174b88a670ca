/*
 * Closes the given dialog, then calls doPreSteps with 3 on the owning fragment's view model.
 */
package com.elnolix.app.nfcreader.fragment.operate

import android.app.AlertDialog

internal class SerialMismatchDismissDialog(
    private val fragment: NfcModifyPssdPwdByRecoveryKeyFragment,
) : (AlertDialog) -> Unit {

    override fun invoke(dialog: AlertDialog) {
        dialog.dismiss()
        fragment.operateViewModel.doPreSteps(3)
    }

}
