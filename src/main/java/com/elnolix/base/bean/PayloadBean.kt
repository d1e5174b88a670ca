/*
 * Bundles five byte arrays with two defaulted fields into one Parcelable value.
 */
package com.elnolix.base.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code from the constructor properties.
 */
@Parcelize
data class PayloadBean(
    val serialNumber: ByteArray,
    val encryptStatus: ByteArray,
    val errorCode: ByteArray,
    val randomCode: ByteArray,
    val crcCode: ByteArray,
    val isAntiBruteforceFirmware: Boolean = false,
    val unlockFailCount: Int? = null,
) : Parcelable
