/*
 * Dismisses the dialog, then sets the modify view model's error message to
 * SERIAL_NUMBER_DIFFERENT. The message is set before doPreSteps(3) runs.
 */
package com.elnolix.app.nfcreader.fragment.operate

import android.app.AlertDialog
import constants.EncryptStatusConstants

internal class SerialNumberDifferentDialogAction(
    private val fragment: NfcModifyPssdPwdFragment
) : (AlertDialog) -> Unit {
    override fun invoke(it: AlertDialog) {
        it.dismiss()
        fragment.operateViewModel.setErrorMessage(EncryptStatusConstants.SERIAL_NUMBER_DIFFERENT)
        fragment.operateViewModel.doPreSteps(3)
    }
}
