/*
 * Password-setting screen: isValidPassword enables Next only when the entry fills every pinView
 * slot, and at that point stores it in operateViewModel.cardNumber, the same field
 * NfcConfirmPasswordFragment compares entries with.
 */
package com.elnolix.app.nfcreader.fragment.password

import com.elnolix.app.nfcreader.R
import com.elnolix.app.nfcreader.fragment.operate.OperateArgs

class NfcSetPasswordFragment : NfcPasswordBaseFragment(){

    companion object {
        @JvmField val mode = OperateArgs(9, 0)
    }

    override fun getTitleText(): String =
        getString(R.string.app_nfc_set_password_nfc_card)

    override fun getDescriptionText(): String =
        getString(R.string.app_nfc_set_password_nfc_card_desc)

    override fun isValidPassword(password: String): Boolean {
        nextView.isEnabled = pinView.text?.length == pinView.itemCount
        // Shorter entries return false and leave cardNumber unchanged.
        if (password.length == pinView.itemCount){
            operateViewModel.cardNumber = password
            return true
        }
        return false
    }
}
