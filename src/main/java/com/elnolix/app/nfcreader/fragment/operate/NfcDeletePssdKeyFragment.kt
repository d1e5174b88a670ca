/*
 * Runs a developer tool that asks a card to cancel its key. The text typed into the key field is
 * stored in operateViewModel.cardNumber, and authenticateTag reads it back when a tag is scanned.
 * From that text it derives an AES key and encrypts the card's random code with it. It then builds
 * a frame from the serial number, fixed suffixes and a CRC, and sends the frame through
 * NfcAuthenticator. Success shows a dialog and navigates back, and failure shows an error dialog;
 * onResume checks the NFC state each time the page returns.
 */
package com.elnolix.app.nfcreader.fragment.operate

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
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.router.AppContextHolder
import app.support2.AppUtils
import com.elnolix.app.nfcreader.utils.crc16
import androidx.core.widget.doAfterTextChanged
import com.elnolix.app.nfcreader.R
import com.elnolix.app.nfcreader.helper.NfcDialogHelper
import com.elnolix.app.nfcreader.utils.NfcUtilsKt.byteArrayToHexStringWithSpace
import com.elnolix.base.bean.PayloadBean
import com.elnolix.kernel.util.bindFragmentView
import com.elnolix.sdk.core.util.FragmentUtils
import com.tencent.mars.xlog.Log
import constants.EncryptStatusConstants
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.launch
import nfc.NfcAuthenticator

/**
 * nfc 操作 界面的 开发者工具 删除 pssd key的入口
 */
class NfcDeletePssdKeyFragment : NfcCardScanBaseFragment() {

    /**
     * Host view; initViews inflates the developer tool layout into it and makes it visible.
     */
    private val container: ViewGroup by bindFragmentView(R.id.develop_tool_container, this)

    val editDevKey: EditText by bindFragmentView(R.id.edit_dev_key, this)

    /**
     * Lazy because requireContext only works once the fragment is attached; it is created on the
     * first send.
     */
    private val viewModel: NfcAuthenticator by lazy {
        NfcAuthenticator(requireContext())
    }

    override fun initData() {
        super.initData()
        lifecycleScope.launch {
            // Collection is cancelled when the lifecycle drops below STARTED and restarts on
            // return, so error events are not handled while the page is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                operateViewModel.errorEvents.collect(
                    NfcDeletePssdKeyCollector(this@NfcDeletePssdKeyFragment)
                )
            }
        }
    }

    override fun initViews() {
        super.initViews()
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.develop_tool_container, container, false)
        container.addView(view)
        container.visibility = View.VISIBLE
        // Every edit overwrites cardNumber, so the key is derived from whatever text is present at
        // the moment a tag is authenticated.
        editDevKey.doAfterTextChanged { operateViewModel.cardNumber = it.toString() } // MultiTextWatcher kind 1

    }

    override
    fun getCardTitle(): String {
        return getString(R.string.app_nfc_reader_ready_to_scan)
    }

    override
    fun getPageTitle(): String {
        return getString(R.string.app_nfc_reader_verifying_card)
    }

    override fun onPayloadReady(payload: PayloadBean?) {
        NfcDialogHelper.showScanSuccessDialog(requireActivity()) {
            it.dismiss()
            FragmentUtils.navigateBack(this@NfcDeletePssdKeyFragment)
        }
    }

    //authenticate
    override fun authenticateTag(payload: PayloadBean, tag: Tag?): Boolean {
        // A byte-for-byte match with NOT_SETUP_STATUS rejects the card before any key work and
        // returns false.
        if (payload.encryptStatus.contentEquals(EncryptStatusConstants.NOT_SETUP_STATUS)) {
            NfcDialogHelper.showDeviceNotSetupDialog(requireActivity()) {
                it.dismiss()
            }
            return false
        }
        // A null tag skips all of this and falls through to the final return false.
        tag?.let {
            val aesKey = PasswordToEntropyConstructor.passwordToEntropy(operateViewModel.cardNumber)

            val serialNumberBytes = payload.serialNumber

            val randomCiphertextBytes = payload.randomCode
            // With NoPadding, doFinal throws IllegalBlockSizeException unless randomCode is a
            // multiple of 16 bytes, and init throws InvalidKeyException unless the derived key has
            // a valid AES length.
            val encryptCipher = Cipher.getInstance("AES/ECB/NoPadding")
            //init，设置为加密，设置密钥和算法
            encryptCipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(aesKey, "AES"))
            // The card's random code is run through the cipher in encrypt mode, and the result is
            // what goes into the frame.
            val randomPlaintextBytes = encryptCipher.doFinal(randomCiphertextBytes)

            // Order is serial number, serial suffix, encrypted random code, then the ciphertext
            // suffix; the CRC below covers exactly these bytes.
            val assembleParamsBytes =
                serialNumberBytes + EncryptStatusConstants.SERIAL_NUMBER_SUFFIX + randomPlaintextBytes +
                    EncryptStatusConstants.CIPHERTEXT_SUFFIX

            // crc over the assembled params, of which the first 2 bytes are sent
            val crc = crc16(assembleParamsBytes.copyOf())
            // Final frame: the params, then two CRC bytes, then PAYLOAD_SUFFIX.
            val assemble = assembleParamsBytes + crc.copyOf(2) + EncryptStatusConstants.PAYLOAD_SUFFIX
            Log.d(
                "NfcCardScanBaseFragment",
                "toHexString assemble: ${byteArrayToHexStringWithSpace(assemble)}"
            )

            // 开始验证
            val error = viewModel.tryCancelKeyCipher(it, assemble)
            // A null result counts as success, and this is the only path that returns true; any
            // non-null error shows the failure dialog.
            return if (error == null) {
                onPayloadReady(payload)
                true
            } else {
                NfcDialogHelper.showFailToReadDialog(requireActivity()) {
                    it.dismiss()
                }
                false
            }
        }

        return false
    }

    override fun onScanStopped() {
        val text = (AppContextHolder.context ?: AppUtils.getApplication()).applicationContext
            .getString(R.string.app_nfc_reader_ready_to_scan_desc)
            .format(maxAttemptCount.toString())
        val keyword = maxAttemptCount.toString()
        val color = (AppContextHolder.context ?: AppUtils.getApplication()).applicationContext
            .getColor(R.color.color_primary_red)
        // highlight the attempt count inside the description
        val spannable = SpannableString(text)
        if (keyword.isNotEmpty()) {
            // Only the first case-insensitive match is styled. For example, with maxAttemptCount 3
            // and a match at start 10, characters 10 to 11 turn red, bold and 1.5 times larger.
            val start = text.indexOf(keyword, ignoreCase = true)
            if (start >= 0) {
                val end = keyword.length + start
                spannable.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(RelativeSizeSpan(1.5f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        scanDescView.text = spannable
    }

    override fun onResume() {
        super.onResume()
        // 1. 判断 nfc 是否开启
        nfcAdapter = NfcAdapter.getDefaultAdapter(requireActivity())
        // Comparing with false means a device with no adapter (null) gets no dialog.
        if (nfcAdapter?.isEnabled == false) {
            NfcDialogHelper.showNfcClosedDialog(
                requireActivity(),
                {
                    requireActivity().startActivity(
                        Intent(Settings.Panel.ACTION_NFC)
                    )
                    it.dismiss()
                },
                {
                    it.dismiss()
                    FragmentUtils.navigateBack(this@NfcDeletePssdKeyFragment)
                }
            )
        }
        // Focus is requested 200 ms later through NfcCardScanFocusRunnable with argument 2.
        editDevKey.postDelayed(NfcCardScanFocusRunnable(this, 2), 200)
    }
}
