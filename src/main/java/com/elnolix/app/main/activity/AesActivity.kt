package com.elnolix.app.main.activity

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.elnolix.app.main.R
import com.elnolix.base.common.activity.BaseActivity
import com.elnolix.base.router.service.IEncryptService
import com.elnolix.kernel.util.bindActivityView
import kotlin.reflect.KProperty
import router.ServiceRouter

/**
 * AES test screen (debug): a key, an IV and a plain text; ECB and CBC encrypt and decrypt through
 * the encrypt service, and the password / mnemonic round trip. The buttons are AesClickListener
 * modes 0-4; the texts keep the fields below current, and the results stay in the fields until the
 * next press.
 */
class AesActivity : BaseActivity() {

    @JvmField
    var key: String = ""

    @JvmField
    var iv: String = ""

    @JvmField
    var plainText: String = ""

    @JvmField
    val crypto: IEncryptService = ServiceRouter.getService(IEncryptService::class.java)

    /** Base64 of the last ECB encryption; ECB decryption reads it back. */
    @JvmField
    var ecbEncrypted: String? = null

    /** Base64 of the last CBC encryption; CBC decryption reads it back. */
    @JvmField
    var cbcEncrypted: String? = null

    @JvmField
    var ecbDecrypted: String? = null

    @JvmField
    var cbcDecrypted: String? = null

    val resultView: TextView by bindActivityView(R.id.tv_aes_result)

    private val keyEdit: EditText by bindActivityView(R.id.et_aes_key)
    private val ivEdit: EditText by bindActivityView(R.id.et_aes_iv)
    private val plainTextEdit: EditText by bindActivityView(R.id.et_aes_plain_text)

    companion object {
        /** The delegated view properties, as the click listener's modes read them. */
        @JvmField
        val properties: Array<KProperty<*>> = arrayOf(AesActivity::resultView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aes)
        keyEdit.doAfterTextChanged { key = it?.toString() ?: "" }
        ivEdit.doAfterTextChanged { iv = it?.toString() ?: "" }
        plainTextEdit.doAfterTextChanged { plainText = it?.toString() ?: "" }
        findViewById<TextView>(R.id.btn_aes_ecb_encrypt).setOnClickListener(AesClickListener(this, 0))
        findViewById<TextView>(R.id.btn_aes_cbc_encrypt).setOnClickListener(AesClickListener(this, 1))
        findViewById<TextView>(R.id.btn_aes_ecb_decrypt).setOnClickListener(AesClickListener(this, 2))
        findViewById<TextView>(R.id.btn_aes_cbc_decrypt).setOnClickListener(AesClickListener(this, 3))
        findViewById<TextView>(R.id.btn_aes_mnemonic).setOnClickListener(AesClickListener(this, 4))
    }
}
