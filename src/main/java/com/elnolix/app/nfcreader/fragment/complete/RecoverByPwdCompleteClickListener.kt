/*
 * Click handler that saves the password-recovered card with its payload, device name and card
 * number, then navigates back through the exit callback.
 */
package com.elnolix.app.nfcreader.fragment.complete

import android.view.View

class RecoverByPwdCompleteClickListener(private val fragment: NfcRecoverByPwdCompleteFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        val name = fragment.operateViewModel.deviceName ?: ""
        val uid = fragment.operateViewModel.cardNumber ?: ""
        // Unlike the key-recovery path, this callback posts no StartEvent and shows no
        // recovery-key dialog.
        fragment.nfcCardViewModel.saveNfcCardBean(
            fragment.operateViewModel.payload,
            name,
            uid,
            true,
            RecoverByPwdCompleteExitCallback(
                fragment
            )
        )
    }

}
