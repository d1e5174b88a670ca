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

    override fun encrypt(data: ByteArray, key: ByteArray, iv: ByteArray): ByteArray {
        return encryptor.aesCbcEncrypt2ByteArray(data, key, iv)
    }

    override fun decrypt(data: ByteArray, key: ByteArray, iv: ByteArray): ByteArray {
        return encryptor.aesCbcDecrypt2ByteArray(data, key, iv)
    }

    override fun computeSignature(data: ByteArray, key: ByteArray): ByteArray {
        return encryptor.aesEcbEncrypt2ByteArray(data, key)
    }

    override fun verifySignature(data: ByteArray, key: ByteArray): ByteArray {
        return encryptor.aesEcbDecrypt2ByteArray(data, key)
    }
}
