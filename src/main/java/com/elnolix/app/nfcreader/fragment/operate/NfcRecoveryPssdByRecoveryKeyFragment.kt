/*
 * Runs the card-scan step of recovery by recovery key on top of NfcModifyPssdKeyBaseFragment. It
 * supplies tail bytes derived from the card number and key bytes from operateViewModel.errorBytes.
 * It rejects cards whose setup is unfinished or which the app already stores. Any save result
 * closes the host, and every close posts ExitEvent first.
 */
package com.elnolix.app.nfcreader.fragment.operate

import mnemonic.PasswordToEntropyConstructor
import android.nfc.Tag
import com.elnolix.app.nfcreader.R
import com.elnolix.app.nfcreader.helper.NfcDialogHelper
import com.elnolix.base.bean.PayloadBean
import constants.EncryptStatusConstants
import androidx.lifecycle.lifecycleScope
import event.ExitEvent
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.launch

class NfcRecoveryPssdByRecoveryKeyFragment : NfcModifyPssdKeyBaseFragment() {

    companion object {}

    override fun getPageTitle(): String =
        getString(R.string.app_nfc_reader_verifying_card)

    override fun getCardTitle(): String =
        getString(R.string.app_nfc_reader_ready_to_scan)

    /**
     * This uses the same passwordToEntropy derivation from cardNumber as the password recovery
     * flow.
     */
    override fun getTailBytes(): ByteArray = PasswordToEntropyConstructor.passwordToEntropy(operateViewModel.cardNumber)

    /**
     * When errorBytes is null, an empty array is returned instead of null.
     */
    override fun getKeyBytes(): ByteArray = operateViewModel.errorBytes ?: byteArrayOf()

    override fun initViews() {
        super.initViews()
        // Any emitted save result closes the host, whatever its value.
        nfcCardViewModel.saveResult.observe(this) { closeHostActivity() }
    }

    override fun closeHostActivity() {
        // This runs both for the save observer and for any other close, so ExitEvent is posted on
        // the default EventBus before the base close.
        EventBus.getDefault().post(ExitEvent())
        super.closeHostActivity()
    }

    override fun onPayloadReady(payloadBean: PayloadBean?) {
        lifecycleScope.launch {
            // A null payload ends the coroutine without running ScanCompleteAction.
            ScanCompleteAction(this@NfcRecoveryPssdByRecoveryKeyFragment, payloadBean ?: return@launch).invoke()
        }
    }

    override fun authenticateTag(payloadBean: PayloadBean, tag: Tag?): Boolean {
        // contentEquals compares array contents, and an unfinished setup returns before the
        // stored-card lookup.
        if (EncryptStatusConstants.NOT_SETUP_STATUS.contentEquals(payloadBean.encryptStatus)) {
            // 未配对完成，显示提示对话框
            NfcDialogHelper.showDeviceNotSetupDialog(requireActivity()) { requireActivity().finish() }
            return false
        }
        // 检查卡片是否在APP中已存在(通过序列号)
        val existingCard = nfcCards?.firstOrNull { it.cardId == String(payloadBean.serialNumber) }

        return if (existingCard != null) {
            // APP中已存在该卡片，显示提示对话框
            NfcDialogHelper.showNfcDeviceExistDialog(requireActivity()) { requireActivity().finish() }
            false
        } else {
            super.authenticateTag(payloadBean, tag)
        }
    }
}
