/*
 * Reset action for the key-recovery dialog: it advances the operate view model to its next step,
 * then dismisses the dialog.
 */
package com.elnolix.app.nfcreader.fragment.complete

import android.app.AlertDialog

class RecoverByKeyCompleteResetDialog(private val fragment: NfcRecoverByKeyCompleteFragment) :
    (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        fragment.operateViewModel.notifyNextStep()
        dialog.dismiss()
    }
}
