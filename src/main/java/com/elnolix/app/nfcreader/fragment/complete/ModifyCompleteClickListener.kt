/*
 * Click handler that asks the card view model to update the current card's password.
 */
package com.elnolix.app.nfcreader.fragment.complete

import android.view.View

class ModifyCompleteClickListener(private val fragment: NfcModifyCompleteFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        val uid = fragment.operateViewModel.cardNumber ?: ""
        // A missing payload or serial number gives an empty cardId rather than null.
        val cardId =
            String(fragment.operateViewModel.payload?.serialNumber ?: byteArrayOf())
        fragment.nfcCardViewModel.updatePassword(
            cardId, uid, ModifyCompleteResultCallback(
                fragment
            )
        )
    }

}
