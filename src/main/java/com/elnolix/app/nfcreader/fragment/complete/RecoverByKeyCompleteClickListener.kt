/*
 * Click handler that saves the recovered card through the card view model, using the operate view
 * model's payload, device name and card number.
 */
package com.elnolix.app.nfcreader.fragment.complete

import android.view.View

class RecoverByKeyCompleteClickListener(private val fragment: NfcRecoverByKeyCompleteFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        // A null name or card number is passed as an empty string, while the payload goes through
        // unchanged.
        val name = fragment.operateViewModel.deviceName ?: ""
        val uid = fragment.operateViewModel.cardNumber ?: ""
        fragment.nfcCardViewModel.saveNfcCardBean(
            fragment.operateViewModel.payload,
            name,
            uid,
            true,
            RecoverByKeyCompleteSaveCallback(
                fragment
            )
        )
    }

}
