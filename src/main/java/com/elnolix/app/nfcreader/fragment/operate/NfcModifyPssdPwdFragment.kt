/*
 * Handles the card scan step of changing the PSSD password. It works like the recovery-key
 * variant: it rejects devices that have not been set up, builds the tail bytes from the view
 * model's card number and the key bytes from its stored bytes, and stores the payload before it
 * signals the next step. It differs in initData, which runs ModifyPssdPwdInitData once in the
 * lifecycle scope, and in closing, which posts no exit event.
 */
package com.elnolix.app.nfcreader.fragment.operate

import mnemonic.PasswordToEntropyConstructor
import android.nfc.Tag
import androidx.lifecycle.lifecycleScope
import com.elnolix.app.nfcreader.R as AppResources
import com.elnolix.app.nfcreader.helper.NfcDialogHelper
import com.elnolix.base.bean.PayloadBean
import app.router.AppContextHolder
import kotlinx.coroutines.launch
import constants.EncryptStatusConstants
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

open class NfcModifyPssdPwdFragment : NfcModifyPssdKeyBaseFragment() {
    companion object {}

    override fun getPageTitle(): String {
        return getString(AppResources.string.app_nfc_reader_verifying_card)
    }

    override fun getCardTitle(): String {
        return getString(AppResources.string.app_nfc_reader_ready_to_scan)
    }

    override fun onPayloadReady(payload: PayloadBean?) {
        // A null card number becomes an empty string so that getTailBytes and later steps get a
        // non-null value.
        operateViewModel.cardNumber = operateViewModel.cardNumber ?: ""
        operateViewModel.payload = payload

        // The payload has to be in the view model before the next step is signalled.
        operateViewModel.notifyNextStep()
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    override fun authenticateTag(bean: PayloadBean, nfcTag: Tag?): Boolean {
        // Authentication returns false for a not-set-up device, and the dialog action does
        // nothing.
        if (EncryptStatusConstants.NOT_SETUP_STATUS.contentEquals(bean.encryptStatus)) {
            NfcDialogHelper.showDeviceNotSetupDialog(requireActivity()) { }
            return false
        }
        return super.authenticateTag(bean, nfcTag)
    }

    override fun getTailBytes(): ByteArray {
        return PasswordToEntropyConstructor.passwordToEntropy(operateViewModel.cardNumber)
    }

    override fun getKeyBytes(): ByteArray {
        // The stored bytes serve as the key, and an empty array is used when there are none.
        return operateViewModel.errorBytes ?: ByteArray(0)
    }

    override fun isSerialNumberDifferent(serial: String): Boolean {
        val cardId = nfcCardViewModel.currentCard?.cardId
        // A missing or empty current card id skips the serial check, so only a known id that
        // differs shows the mismatch dialog.
        if (!cardId.isNullOrEmpty() && cardId != serial) {
            NfcDialogHelper.showPasswordOrDeviceWrongDialog(
                requireActivity(),
                AppResources.string.app_nfc_device_mismatch,
                AppResources.string.app_nfc_card_fail_to_unlock_desc,
                { closeHostActivity() }
            )
            return true
        }
        return false
    }

    override fun initData() {
        super.initData()
        lifecycleScope.launch {
            // The helper runs once in the lifecycle scope and is not tied to the STARTED state.
            ModifyPssdPwdInitData(this@NfcModifyPssdPwdFragment).run()
        }
    }

    override fun closeHostActivity() {
        super.closeHostActivity()
    }

}
