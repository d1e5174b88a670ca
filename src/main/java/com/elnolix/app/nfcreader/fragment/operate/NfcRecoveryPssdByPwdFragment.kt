/*
 * Runs the NFC card-scan step of recovery by password, using the number held in
 * operateViewModel.cardNumber as the decryption key source. Each scanned payload is checked first
 * against the cards the app already stores, and only a new card goes on to the base class's
 * authentication. Step changes rewrite the scan hint with the step number highlighted. Once a
 * payload is ready, RecoveryScanCompleteLauncher takes over in the fragment's lifecycle scope.
 */
package com.elnolix.app.nfcreader.fragment.operate

import app.router.AppContextHolder
import mnemonic.PasswordToEntropyConstructor
import android.content.Intent
import android.graphics.Typeface
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import com.elnolix.app.nfcreader.R
import com.elnolix.app.nfcreader.helper.NfcDialogHelper
import com.elnolix.base.bean.PayloadBean
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.support2.AppUtils

class NfcRecoveryPssdByPwdFragment : NfcDecryptPssdBaseFragment() {

    companion object {}

    override fun getPageTitle(): String =
        getString(R.string.app_nfc_reader_verifying_card)

    override fun getCardTitle(): String =
        getString(R.string.app_nfc_reader_ready_to_scan)

    /**
     * The key is derived from operateViewModel.cardNumber by passwordToEntropy, so that value must
     * be set before any card is decrypted.
     */
    override fun getDecryptKey(): ByteArray = PasswordToEntropyConstructor.passwordToEntropy(operateViewModel.cardNumber)

    /**
     * This always returns false, so a serial number here never counts as different.
     */
    override fun isSerialNumberDifferent(serialNumber: String): Boolean = false

    override fun showDeviceNotSetupDialog() {
        NfcDialogHelper.showDeviceNotSetupDialog(requireActivity()) { requireActivity().finish() }
    }

    override fun authenticateTag(payloadBean: PayloadBean, tag: Tag?): Boolean {
        // 检查卡片是否在APP中已存在(通过序列号)
        val existingCard = nfcCards?.firstOrNull { it.cardId == String(payloadBean.serialNumber) }

        return if (existingCard != null) {
            // APP中已存在该卡片，显示提示对话框
            NfcDialogHelper.showNfcDeviceExistDialog(requireActivity()) { requireActivity().finish() }
            // Returning false shows the "device exists" dialog and stops authentication, so the
            // base check never runs for a known card.
            false
        } else {
            super.authenticateTag(payloadBean, tag)
        }
    }

    override fun onStepChanged(step: Int) {
        // The context falls back to the application when AppContextHolder.context is null, and the
        // step fills the format placeholder.
        val fullText = String.format(
            (AppContextHolder.context ?: AppUtils.getApplication()).applicationContext.getString(R.string.app_nfc_reader_ready_to_scan_desc),
            step.toString()
        )
        val keyword = step.toString()
        val primaryColor = (AppContextHolder.context ?: AppUtils.getApplication()).applicationContext
            .getColor(R.color.color_primary_red)
        // 高亮显示文案中的步骤数字
        val colorSpan = SpannableString(fullText)
        if (keyword.isNotEmpty()) {
            // Only the first match is styled; for step 2 and a text like "Step 2 of 3", start is 5
            // and end is 6, so just "2" turns red, bold and 1.5 times larger.
            val start = fullText.indexOf(keyword, ignoreCase = true)
            // If the step text is not found, the plain unstyled text is shown.
            if (start >= 0) {
                val end = keyword.length + start
                colorSpan.setSpan(ForegroundColorSpan(primaryColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                colorSpan.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                colorSpan.setSpan(RelativeSizeSpan(1.5f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        scanDescView.text = colorSpan
    }

    override fun onResume() {
        super.onResume()
        // The adapter is fetched again on every resume, so coming back from NFC settings sees the
        // new state; with no adapter, isEnabled is null and no dialog appears.
        nfcAdapter = NfcAdapter.getDefaultAdapter(requireActivity())
        if (nfcAdapter?.isEnabled == false) {
            NfcDialogHelper.showNfcClosedDialog(
                requireActivity(),
                { startActivity(Intent(Settings.ACTION_NFC_SETTINGS)) },
                {}
            )
        }
    }

    override fun onPayloadReady(payloadBean: PayloadBean?) {
        lifecycleScope.launch {
            // A null payload ends the coroutine without running the launcher.
            RecoveryScanCompleteLauncher(this@NfcRecoveryPssdByPwdFragment, payloadBean ?: return@launch).run()
        }
    }
}
