/*
 * ARouter provider contract for byte-array cryptography: encrypt and decrypt take a key, an IV and
 * data, while the signature calls take a signature key. Every result is a nullable byte array, and
 * verifySignature returns bytes rather than a Boolean.
 */
package com.elnolix.base.router.service

import com.alibaba.android.arouter.facade.template.IProvider

interface IEncryptService : IProvider {

    fun encrypt(key: ByteArray, iv: ByteArray, data: ByteArray): ByteArray?

    fun decrypt(key: ByteArray, iv: ByteArray, encryptedData: ByteArray): ByteArray?

    fun computeSignature(signatureKey: ByteArray, dataWithType: ByteArray): ByteArray?

    fun verifySignature(signatureKey: ByteArray, dataWithTypeWithSign: ByteArray): ByteArray?

}
