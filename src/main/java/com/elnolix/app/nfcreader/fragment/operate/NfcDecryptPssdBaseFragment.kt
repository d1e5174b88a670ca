/*
 * Base for NFC card screens, where subclasses supply the serial check, the not-setup dialog and
 * the AES key. authenticateTag rejects a not-setup status or a mismatched serial, encrypts the
 * card's random code, wraps it with the serial, fixed suffixes and a CRC, and sends it to the tag.
 * On success the scan status becomes READING and any countdown restarts. onScanStopped builds that
 * countdown, whose finish passes parsedPayload to handleAuthSuccess.
 */
package com.elnolix.app.nfcreader.fragment.operate

import android.nfc.Tag
import com.elnolix.app.nfcreader.bean.ScanStatusEnum
import com.elnolix.app.nfcreader.helper.NfcDialogHelper
import com.elnolix.app.nfcreader.utils.crc16

import com.elnolix.base.bean.PayloadBean
import com.tencent.mars.xlog.Log
import constants.EncryptStatusConstants
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import nfc.NfcAuthenticator
import countdown.ScanTimeoutState

abstract class NfcDecryptPssdBaseFragment : NfcCardScanBaseFragment() {

    /**
     * Created on first use, so requireContext only runs once the fragment is attached.
     */
    val nfcHelper by lazy { NfcAuthenticator(requireContext()) }

    /**
     * 检查序列号是否不同，若不同则拦截后续操作
     */
    abstract fun isSerialNumberDifferent(serialNumber: String): Boolean

    /**
     * 显示设备未设置对话框
     */
    abstract fun showDeviceNotSetupDialog()

    /**
     * 获取解密密钥
     */
    abstract fun getDecryptKey(): ByteArray

    final override fun shouldInterceptPayload(payload: PayloadBean): Boolean {
        return isSerialNumberDifferent(String(payload.serialNumber))
    }

    override fun authenticateTag(payload: PayloadBean, tag: Tag?): Boolean {
        // 加密状态未设置，拦截
        if (EncryptStatusConstants.NOT_SETUP_STATUS.contentEquals(payload.encryptStatus)) {
            showDeviceNotSetupDialog()
            return false
        }
        // 复查序列号
        if (isSerialNumberDifferent(String(payload.serialNumber))) {
            return false
        }
        var authSuccess = false
        // A null tag skips authentication and returns false without showing any dialog.
        if (tag != null) {
            val encKey = getDecryptKey()
            val serialNumber = payload.serialNumber
            val randomCode = payload.randomCode
            val msg = "assembleDecryptPayload: randomCode size " + randomCode.size
            Log.d("assembleDecryptPayload", msg)
            // 用密钥对随机码做 AES 加密，拼接序列号、校验值组成认证数据
            val cipher = Cipher.getInstance("AES/ECB/NoPadding")
            // With ECB and NoPadding, randomCode must be a whole number of 16-byte blocks and the
            // key 16, 24 or 32 bytes, or init and doFinal throw.
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(encKey, "AES"))
            val encrypted = cipher.doFinal(randomCode)
            val body = serialNumber + EncryptStatusConstants.SERIAL_NUMBER_SUFFIX + encrypted +
                EncryptStatusConstants.CIPHERTEXT_SUFFIX
            // The checksum covers serial, suffixes and ciphertext; copyOf(2) keeps its first two
            // bytes, zero-padding if it is shorter.
            val checksum = crc16(body.copyOf()).copyOf(2)
            val aes = body + checksum + EncryptStatusConstants.PAYLOAD_SUFFIX
            val assembleMsg = "assemble: payload size " + aes.size
            Log.d("NfcCardScanBaseFragment", assembleMsg)
            // A null result from authenticate counts as success; any other result is a failure.
            if (nfcHelper.authenticate(tag, aes) == null) {
                authSuccess = true
            }
            if (authSuccess) {
                operateViewModel.setCardScanStatus(ScanStatusEnum.READING)
                // Cancels the pending tick, resets remaining to onFinishSeconds and posts again,
                // restarting the countdown from its full length.
                countdownTimer?.apply {
                    handler.removeCallbacks(runnable)
                    remaining = onFinishSeconds
                    handler.post(runnable)
                }
            } else {
                NfcDialogHelper.showFailToReadDialog(requireActivity()) { it.dismiss() }
            }
        }
        return authSuccess
    }

    final override fun onScanStopped() {
        val attemptCount = maxAttemptCount
        onProgressChanged(attemptCount)
        // Replaces any earlier timer; on finish it reports step 0 before handing off the payload.
        countdownTimer = ScanTimeoutState(
            attemptCount,
            onProgressChanged = { remaining -> onStepChanged(remaining) },
            onFinish = {
                onStepChanged(0)
                handleAuthSuccess(parsedPayload)
            }
        )
    }

    override fun onProgressChanged(remaining: Int) {
        onStepChanged(remaining)
    }
}
