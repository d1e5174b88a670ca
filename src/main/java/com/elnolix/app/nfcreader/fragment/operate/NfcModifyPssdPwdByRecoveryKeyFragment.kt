/*
 * Handles the card scan step of changing the PSSD password with a recovery key. The base class
 * reads the tag and calls authenticateTag, which stops early for a device that has not been set
 * up. It then builds its crypto input from getTailBytes, taken from the view model's card number,
 * and getKeyBytes, taken from the view model's stored bytes. The payload that comes back is
 * written into the shared view model before the next step is signalled. The operate state is
 * collected only while the fragment is started, and closing also posts an ExitEvent.
 */
package com.elnolix.app.nfcreader.fragment.operate

import org.greenrobot.eventbus.EventBus
import mnemonic.PasswordToEntropyConstructor
import android.nfc.Tag
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.elnolix.app.nfcreader.R as AppResources
import com.elnolix.app.nfcreader.helper.NfcDialogHelper
import com.elnolix.base.bean.PayloadBean
import app.router.AppContextHolder
import event.ExitEvent
import kotlinx.coroutines.launch
import constants.EncryptStatusConstants
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

open class NfcModifyPssdPwdByRecoveryKeyFragment: NfcModifyPssdKeyBaseFragment() {
    companion object {}

    override fun getPageTitle(): String {
        return getString(AppResources.string.app_nfc_reader_verifying_card)
    }

    override fun getCardTitle(): String {
        return getString(AppResources.string.app_nfc_reader_ready_to_scan)
    }

    override fun onPayloadReady(payload: PayloadBean?) {
        // A null card number becomes an empty string so that later steps and getTailBytes get a
        // non-null value.
        operateViewModel.cardNumber = operateViewModel.cardNumber ?: ""
        operateViewModel.payload = payload

        // The payload is stored before the next step is signalled, so the step can read the
        // payload from the view model.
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
        // A not-set-up device stops authentication with false. The dialog's action is empty, so
        // the page stays open.
        if (EncryptStatusConstants.NOT_SETUP_STATUS.contentEquals(bean.encryptStatus)) {
            NfcDialogHelper.showDeviceNotSetupDialog(requireActivity()) { }
            return false
        }
        return super.authenticateTag(bean, nfcTag)
    }

    override fun getTailBytes(): ByteArray {
        // The card number stored in the view model is turned into bytes by
        // PasswordToEntropyConstructor.
        return PasswordToEntropyConstructor.passwordToEntropy(operateViewModel.cardNumber)
    }

    override fun getKeyBytes(): ByteArray {
        // An empty array is returned when the view model holds no bytes.
        return operateViewModel.errorBytes ?: ByteArray(0)
    }

    override fun isSerialNumberDifferent(serial: String): Boolean {
        val cardId = nfcCardViewModel.currentCard?.cardId
        // When no current card id is known, any serial is accepted; only a known id that differs
        // triggers the dialog.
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
            // Collection starts each time the fragment reaches STARTED and is cancelled when it
            // stops, so no state is handled in the background.
            repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED) { collectOperateState() }
        }
    }

    override fun closeHostActivity() {
        // The event is posted before the base close so that subscribers are told even if closing
        // tears the page down.
        EventBus.getDefault().post(ExitEvent())
        super.closeHostActivity()
    }
}
