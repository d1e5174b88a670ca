package com.elnolix.app.nfcreader.utils;

import intrinsics.KotlinIntrinsics;

import kotlin.collections.ArraysKt;

public abstract class NfcUtilsKt {
    /**
     * Differs from byteArrayToHexString only in the separator passed to h0 (a single space) and
     * the per-byte formatter object.
     */
    public static final String byteArrayToHexStringWithSpace(byte[] bytes) {
        KotlinIntrinsics.checkNotNullParameter(bytes, "<this>");
        return ArraysKt.h0(bytes, " ", NfcUtilsKt$byteArrayToHexStringWithSpace$1.INSTANCE);
    }

    /**
     * Unlike the spaced variant, this does not check its argument before handing it to h0.
     */
    public static final String byteArrayToHexString(byte[] bytes) {
        return ArraysKt.h0(bytes, "", NfcUtilsKt$byteArrayToHexString$1.INSTANCE);
    }
}
