package com.elnolix.app.main

import android.app.DownloadManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.elnolix.app.main.activity.AesActivity
import com.elnolix.app.upgrade.util.DownloadUtilReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import javax.crypto.BadPaddingException

/** The AES test screen (ECB and CBC through the encrypt service) and the upgrade download receiver. */
@RunWith(RobolectricTestRunner::class)
class AesScreenAndUpgradeTest {
    private val aes: AesActivity by lazy { Robolectric.buildActivity(AesActivity::class.java).setup().get() }

    private fun type(id: Int, text: String) = aes.findViewById<EditText>(id).setText(text)

    private fun press(id: Int) = aes.findViewById<View>(id).performClick()

    private val result get() = aes.findViewById<TextView>(R.id.tv_aes_result).text.toString()

    @Test
    fun encryptingThenDecryptingGivesTheTextBack() {
        type(R.id.et_aes_key, "0123456789abcdef")
        type(R.id.et_aes_iv, "fedcba9876543210")
        type(R.id.et_aes_plain_text, "卡片 secret")
        press(R.id.btn_aes_ecb_encrypt)
        assertTrue(result.startsWith("jniAesEcb加密："))
        press(R.id.btn_aes_ecb_decrypt)
        assertEquals("jniAesEcb解密：卡片 secret", result)
        press(R.id.btn_aes_cbc_encrypt)
        assertTrue(result.startsWith("jniAesCbc加密："))
        press(R.id.btn_aes_cbc_decrypt)
        assertEquals("jniAesCbc解密：卡片 secret", result)

        press(R.id.btn_aes_mnemonic) // the key as a password: entropy, mnemonic and back
        assertTrue(result.startsWith("jniMD5加密："))

        type(R.id.et_aes_plain_text, "") // an empty text is one padding block, and comes back empty
        press(R.id.btn_aes_cbc_encrypt)
        press(R.id.btn_aes_cbc_decrypt)
        assertEquals("jniAesCbc解密：", result)
    }

    @Test
    fun wrongOrEmptyKeyIsRefusedByTheCipher() {
        type(R.id.et_aes_key, "0123456789abcdef")
        type(R.id.et_aes_plain_text, "secret")
        press(R.id.btn_aes_ecb_encrypt)
        val encrypted = result
        type(R.id.et_aes_key, "abcdef0123456789")
        assertThrows(BadPaddingException::class.java) { press(R.id.btn_aes_ecb_decrypt) }
        assertEquals(encrypted, result)
        type(R.id.et_aes_key, "")
        assertThrows(IllegalArgumentException::class.java) { press(R.id.btn_aes_ecb_encrypt) }
    }

    @Test
    fun finishedDownloadReachesTheUpgradeReceiver() {
        val app = RuntimeEnvironment.getApplication()
        val done = Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L)
        assertTrue(shadowOf(app).getReceiversForIntent(done).any { it is DownloadUtilReceiver })
        app.sendBroadcast(done) // looks the download up; threw NullPointerException before
        shadowOf(Looper.getMainLooper()).idle()
    }
}
