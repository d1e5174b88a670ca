package com.elnolix.app.nfcreader.fragment.complete

import android.app.AlertDialog

class ModifyCompleteResetDialog(private val fragment: NfcChangePwdCompleteFragment) :
    (AlertDialog) -> Unit {
    /**
     * Clears the operation state and closes the dialog, but the user stays on this fragment.
     */
    override fun invoke(dialog: AlertDialog) {
        fragment.operateViewModel.reset()
        dialog.dismiss()
    }
}
