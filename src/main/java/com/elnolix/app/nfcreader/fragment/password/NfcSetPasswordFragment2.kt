/*
 * Password step that counts the PIN as valid only when it fills every pin cell, and then stores it
 * as the card number in the shared operate view model. It also supplies its own title and
 * description strings.
 */
package com.elnolix.app.nfcreader.fragment.password

import com.elnolix.app.nfcreader.R as AppResources
import com.elnolix.app.nfcreader.fragment.operate.OperateArgs

class NfcSetPasswordFragment2 : NfcPasswordBaseFragment() {
    override fun isValidPassword(password: String): Boolean {
        // Next is enabled from the widget's current text length, not from the password argument.
        nextView.isEnabled = pinView.text?.length == pinView.itemCount
        return if (password.length == pinView.itemCount) {
            operateViewModel.cardNumber = password
            true
        } else {
            false
        }
    }

    override fun getDescriptionText(): String = getString(AppResources.string.app_nfc_set_password_nfc_card_desc)

    override fun getTitleText(): String = getString(AppResources.string.app_nfc_set_new_password_nfc_card)

    companion object {
        @JvmField val DEFAULT_OPERATE_CONFIG = OperateArgs(10, 0)
    }
}
