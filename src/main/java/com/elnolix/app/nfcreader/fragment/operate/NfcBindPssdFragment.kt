/*
 * Runs the scan step of binding a card with a password. When a tag's payload arrives,
 * authenticateTag rejects a card already in nfcCards and shows a setup dialog for a card whose
 * encrypt status matches PSSD_STATUS. Otherwise it builds a checksummed payload from the serial
 * number and password-derived bytes and sends it to nfc.verify. A successful verify calls
 * onPayloadReady, which saves the card through nfcCardViewModel and moves operateViewModel to the
 * next step. Save conflicts come back through the saveResult observer that initData registers.
 */
package com.elnolix.app.nfcreader.fragment.operate

import mnemonic.PasswordToEntropyConstructor
import android.content.Intent
import android.graphics.Typeface
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import com.elnolix.app.nfcreader.R
import com.elnolix.app.nfcreader.helper.NfcDialogHelper
import nfc.NfcAuthenticator
import constants.EncryptStatusConstants
import com.elnolix.app.nfcreader.viewmodel.NfcCardViewModel
import com.elnolix.base.bean.PayloadBean
import com.elnolix.base.router.service.INfcReaderService
import com.elnolix.sdk.core.util.FragmentUtils
import app.router.AppContextHolder
import router.ServiceRouter
import app.support2.AppUtils
import com.tencent.mars.xlog.Log
import com.elnolix.app.nfcreader.utils.crc16

class NfcBindPssdFragment : NfcCardScanBaseFragment() {

    companion object

    /**
     * Lazy so that requireActivity() runs only on first use, after the fragment is attached;
     * calling it during construction would throw.
     */
    private val nfc by lazy { NfcAuthenticator(requireActivity()) }

    override fun getPageTitle(): String {
        return getString(R.string.app_nfc_setup_password)
    }

    override fun getCardTitle(): String {
        return getString(R.string.app_nfc_reader_ready_to_scan)
    }

    /**
     * Returns true only when the verify branch runs with a non-null tag and nfc.verify returns
     * null; every dialog path and a null tag return false.
     */
    override fun authenticateTag(payloadBean: PayloadBean, tag: Tag?): Boolean {
        var authSuccess = false
        val exist =
            nfcCards?.find {
                // Matches stored card ids against the serial number bytes decoded as UTF-8, so a
                // stored id must equal that decoded string exactly.
                it.cardId == String(
                    payloadBean.serialNumber,
                    Charsets.UTF_8
                )
            }
        if (exist != null) {
            NfcDialogHelper.showNfcDeviceExistDialog(requireActivity()) {
                it.dismiss()
                FragmentUtils.navigateBack(this)
            }
            return authSuccess
        }

        if (payloadBean.encryptStatus.contentEquals(EncryptStatusConstants.PSSD_STATUS)) {
            // The first callback stops reading through the router service and posts
            // NfcCardScanFocusRunnable with 0, and the second posts it with 1; either way this
            // call returns false.
            NfcDialogHelper.showDeviceSetupDialog(requireActivity(), {
                ServiceRouter.getInstance()
                    .getService(INfcReaderService::class.java)
                    .stopReading(requireActivity(), requireActivity().intent)
                it.dismiss()
                handler.post(NfcCardScanFocusRunnable(this, 0))
            }, {
                it.dismiss()
                handler.post(NfcCardScanFocusRunnable(this, 1))
            })
        } else {
            tag?.let {
                //校验硬件加密数据
                val password = operateViewModel.cardNumber
                val newPasswordHash = PasswordToEntropyConstructor.passwordToEntropy(password)
                //硬件加密数据
                val data =
                    payloadBean.serialNumber +
                            EncryptStatusConstants.SERIAL_NUMBER_SUFFIX +
                            newPasswordHash +
                            EncryptStatusConstants.CIPHERTEXT_SUFFIX
                // crc16 is given a copy, so nothing it does to its argument can change data before
                // data is joined into the payload.
                val checksum = crc16(data.copyOf())
                // Only the first two checksum bytes are kept, so the payload length is data.size +
                // 2 + PAYLOAD_SUFFIX.size; for example, 40 data bytes and a 1-byte suffix give 43.
                val checksumuBytes = checksum.copyOf(2)
                val payload =
                    data +
                            checksumuBytes +
                            EncryptStatusConstants.PAYLOAD_SUFFIX
                Log.d(
                    "NfcCardScanBaseFragment",
                    "assemble payload: ${payload.size} bytes"

                )
                val error = nfc.verify(it, payload)
                // verify reports failure as a non-null error, so a null result means the tag
                // accepted the payload.
                authSuccess = error == null

                if (authSuccess) {
                    onPayloadReady(payloadBean)
                } else {
                    NfcDialogHelper.showFailToReadDialog(requireActivity()) {
                        it.dismiss()
                    }
                }
            }
        }
        return authSuccess
    }

    //保存数据
    override fun onPayloadReady(payloadBean: PayloadBean?) {
        payloadBean?.let {
            // A null name or password is saved as an empty string; the save is not skipped.
            val newCardName = operateViewModel.deviceName ?: ""
            val newCardPssd = operateViewModel.cardNumber ?: ""
            val card = nfcCardViewModel
            // The callback runs after saving: it first advances the step and then stores the
            // payload on operateViewModel.
            card.saveNfcCardBean(payloadBean, newCardName, newCardPssd, false) {
                operateViewModel.notifyNextStep()
                operateViewModel.payload = payloadBean
            }
        }
    }

    override fun onScanStopped() {
        // Fills the format string with maxAttemptCount; the code below then highlights that number
        // inside the finished text.
        val text =
            String.format(
                (AppContextHolder.context ?: AppUtils.application).applicationContext
                    .getString(R.string.app_nfc_reader_ready_to_scan_desc),
                maxAttemptCount.toString()
            )

        val keyword = maxAttemptCount.toString()

        val keywordColor =
            (AppContextHolder.context ?: AppUtils.application).applicationContext
                .getColor(R.color.color_primary_red)

        val spannable = SpannableString(text)

        if (keyword.isNotEmpty()) {
            // Only the first case-insensitive match is styled, so if the same digits appear
            // earlier in the localized text, that earlier spot is highlighted.
            val start = text.indexOf(keyword, ignoreCase = true)
            // If the number is not found, the text is shown without any styling.
            if (start >= 0) {
                val end = start + keyword.length
                spannable.setSpan(
                    ForegroundColorSpan(keywordColor),
                    start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    RelativeSizeSpan(1.5f),
                    start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        scanDescView.text = spannable
    }

    override fun onResume() {
        super.onResume()
        nfcAdapter = NfcAdapter.getDefaultAdapter(requireActivity())
        // The check is == false, so a device with no NFC adapter (null) gets no dialog; only an
        // adapter that is present and switched off does.
        if (nfcAdapter?.isEnabled == false) {
            NfcDialogHelper.showNfcClosedDialog(requireActivity(), {
                // Settings.Panel.ACTION_NFC opens the system NFC settings panel.
                val intent = Intent(Settings.Panel.ACTION_NFC)
                requireActivity().startActivity(intent)
                it.dismiss()
            }, {
                it.dismiss()
            })
        }
    }

    override fun initData() {
        super.initData()
        //判重
        val nfcCardViewModel = nfcCardViewModel
        // Bound to this fragment's lifecycle; results other than the two strings below are
        // ignored.
        nfcCardViewModel.saveResult.observe(this) { saveResult ->
            when (saveResult) {
                "card_name_exist" -> {
                    NfcDialogHelper.showNfcNameConflictDialog(requireActivity()) {
                        it.dismiss()
                    }
                }

                "card_id_exist" -> {
                    NfcDialogHelper.showNfcDeviceExistDialog(requireActivity()) {
                        it.dismiss()
                        FragmentUtils.navigateBack(this)
                    }
                }
            }
        }
    }
}
