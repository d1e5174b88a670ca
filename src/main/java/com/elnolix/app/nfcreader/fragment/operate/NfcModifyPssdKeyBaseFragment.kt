/*
 * Authenticates an NFC tag using an AES key and tail bytes that subclasses supply, then runs a
 * timed countdown shown as a highlighted remaining-count message. authenticateTag builds one
 * command from the scanned payload and sends it through NfcAuthenticator. On success it restarts
 * countdownTimer from full length; on failure it shows a read-failure dialog. onScanStopped
 * creates that timer, so it has to run before a successful authentication or the restart is
 * skipped.
 */
package com.elnolix.app.nfcreader.fragment.operate

import android.content.Intent
import android.graphics.Typeface
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import app.router.AppContextHolder
import nfc.NfcAuthenticator
import com.elnolix.app.nfcreader.utils.crc16
import com.elnolix.app.nfcreader.R
import com.elnolix.app.nfcreader.bean.ScanStatusEnum
import com.elnolix.app.nfcreader.helper.NfcDialogHelper
import com.elnolix.base.bean.PayloadBean
import com.tencent.mars.xlog.Log
import countdown.ScanTimeoutState
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import constants.EncryptStatusConstants
import app.support2.AppUtils

abstract class NfcModifyPssdKeyBaseFragment : NfcCardScanBaseFragment() {

    /**
     * Hook for subclasses; the default false lets every payload through shouldInterceptPayload.
     */
    open fun isSerialNumberDifferent(serialNumber: String): Boolean = false

    final override fun shouldInterceptPayload(bean: PayloadBean): Boolean {
        // The serial bytes are decoded with the platform default charset before the subclass
        // compares them.
        val serialNumber = String(bean.serialNumber)
        return isSerialNumberDifferent(serialNumber)
    }

    final override fun isPssdFragment(): Boolean = true

    abstract fun getKeyBytes(): ByteArray

    abstract fun getTailBytes(): ByteArray

    /**
     * Built on first authentication, so requireContext is only reached once the fragment is
     * attached.
     */
    private val helper by lazy { NfcAuthenticator(requireContext()) }

    override fun authenticateTag(
        bean: PayloadBean,
        tag: Tag?
    ): Boolean {
        // A null tag skips everything and reports failure.
        tag?.let { tagNoConst ->
            val key = getKeyBytes()
            val tailBytes = getTailBytes()
            val serialNumberBytes = bean.serialNumber
            val randomCodeBytes = bean.randomCode

            // ECB without padding encrypts randomCode as-is, so it must be a multiple of 16 bytes
            // and the key 16, 24 or 32 bytes, or init or doFinal throws.
            val cipher = Cipher.getInstance("AES/ECB/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"))
            val encData = cipher.doFinal(randomCodeBytes)
            // The body is serial, serial suffix, encrypted random code, then tail; the checksum
            // and payload suffix are added after it.
            val cmdBody = serialNumberBytes + EncryptStatusConstants.SERIAL_NUMBER_SUFFIX + encData + tailBytes
            // two checksum bytes over the command body
            val checksumBytes = crc16(cmdBody).copyOf(2)
            val cmd = cmdBody + checksumBytes + EncryptStatusConstants.PAYLOAD_SUFFIX
            Log.d("NfcCardScanBaseFragment", "assemble size: ${cmd.size}")
            val authenticateCode = helper.authenticate(tagNoConst, cmd)
            // A null result from authenticate is treated as success.
            if (authenticateCode == null) {
                operateViewModel.setCardScanStatus(ScanStatusEnum.READING)
                countdownTimer?.let { timer ->
                    val handler = timer.handler
                    val tickRunnable = timer.runnable
                    // Removing the pending tick before reposting keeps a single tick chain, and
                    // resetting remaining starts the countdown over from its full length.
                    handler.removeCallbacks(tickRunnable)
                    timer.remaining = timer.onFinishSeconds
                    handler.post(tickRunnable)
                }
            } else {
                // Failure only shows a dialog whose button dismisses it; the timer is left as it
                // was.
                NfcDialogHelper.showFailToReadDialog(
                    requireActivity()
                ) {
                    it.dismiss()
                }
            }
            return authenticateCode == null
        }
        return false
    }

    final override fun onStepChanged(remainCount: Int) {
        val context = (AppContextHolder.context ?: AppUtils.getApplication()).applicationContext
        val sth = context.getString(R.string.app_nfc_reader_ready_to_scan_desc)
        // Example: a remainCount of 3 fills the placeholder with "3", and the first "3" in the
        // resulting text is styled below, which is the placeholder only if no earlier 3 appears in
        // the template.
        val scanDesc = String.format(sth, remainCount.toString())
        val remainDesc = remainCount.toString()
        val highlightText = remainDesc
        val highlightColor =
            (AppContextHolder.context ?: AppUtils.getApplication()).applicationContext
                .getColor(R.color.color_primary_red)

        val spannable = SpannableString(scanDesc)

        if (highlightText.isNotEmpty()) {
            val startIndex = scanDesc.indexOf(highlightText, ignoreCase = true)
            if (startIndex >= 0) {
                val endIndex = startIndex + highlightText.length
                // 设置颜色
                spannable.setSpan(
                    ForegroundColorSpan(highlightColor),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // 设置加粗
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // 设置字号放大（比如放大1.5倍）
                spannable.setSpan(
                    RelativeSizeSpan(1.5f),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        scanDescView.text = spannable
    }

    final override fun onScanStopped() {
        // Each stop resets the text to the maximum attempt count and builds a new timer counting
        // down from that value.
        val remainTime = this.maxAttemptCount
        onStepChanged(remainTime)
        this.countdownTimer = ScanTimeoutState(
            onProgressChanged = {
                onStepChanged(it)
            },
            attemptCount = remainTime,
            onFinish = {
                onStepChanged(0)
                this.handleAuthSuccess(parsedPayload)
            }
        )
    }

    final override fun onResume() {
        super.onResume()
        // The adapter is stored on every resume; it is null on devices without NFC, which get no
        // dialog.
        val defaultAdapter = NfcAdapter.getDefaultAdapter(requireActivity())
        this.nfcAdapter = defaultAdapter
        if (defaultAdapter != null && !defaultAdapter.isEnabled) {
            NfcDialogHelper.showNfcClosedDialog(requireActivity(), {
                // Turn on nfc
                val intent = Intent("android.settings.panel.action.NFC")
                // Opens the system NFC settings panel, then dismisses the dialog.
                requireActivity().startActivity(intent)
                it.dismiss()
            }) {
                it.dismiss()
            }
        }
    }

}
