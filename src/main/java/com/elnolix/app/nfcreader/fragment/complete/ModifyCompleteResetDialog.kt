/*
 * Reset action for the post-modify dialog: it advances the operate view model to its next step,
 * then dismisses the dialog.
 */
package com.elnolix.app.nfcreader.fragment.complete

import android.app.AlertDialog

class ModifyCompleteResetDialog(private val fragment: NfcModifyCompleteFragment) :
    (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        fragment.operateViewModel.notifyNextStep()
        dialog.dismiss()
    }
}
