/*
 * Exposes an encryption service under an ARouter path, forwarding each call to one lazily created
 * CryptographicUtils. encrypt and decrypt use AES in CBC mode with the given key and iv;
 * computeSignature and verifySignature use AES in ECB mode with the key only.
 */
package com.example.app.encrypt.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.elnolix.base.encrypt.CryptographicUtils
import com.elnolix.base.router.service.IEncryptService

@Route(path = "/encrypt/app_encrypt", name = "加解密模块")
class EncryptServiceImpl : IEncryptService {

    private val encryptor: CryptographicUtils by lazy {
        CryptographicUtils()
    }

    override fun init(context: Context) = Unit

    override fun encrypt(key: ByteArray, iv: ByteArray, data: ByteArray): ByteArray {
        // The helper takes data first, then key and iv, which differs from this interface's
        // parameter order.
        return encryptor.aesCbcEncrypt2ByteArray(data, key, iv)
    }

    override fun decrypt(key: ByteArray, iv: ByteArray, data: ByteArray): ByteArray {
        return encryptor.aesCbcDecrypt2ByteArray(data, key, iv)
    }

    override fun computeSignature(key: ByteArray, data: ByteArray): ByteArray {
        return encryptor.aesEcbEncrypt2ByteArray(data, key)
    }

    override fun verifySignature(key: ByteArray, data: ByteArray): ByteArray {
        return encryptor.aesEcbDecrypt2ByteArray(data, key)
    }
}
