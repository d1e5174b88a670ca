/*
 * Formats byte arrays as uppercase two-digit hex text, either space-separated or run together.
 */
package com.elnolix.app.nfcreader.utils;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.ArraysKt;

public abstract class NfcUtilsKt {
    public static final String byteArrayToHexStringWithSpace(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "<this>");
        return ArraysKt.joinToString(bytes, " ", "", "", -1, "...", b -> String.format("%02X", b)); // each byte as two hex digits
    }

    public static final String byteArrayToHexString(byte[] bytes) {
        // A limit of -1 turns off truncation, so {0x0A, (byte)0xFF} gives "0AFF" here and "0A FF"
        // from the spaced variant.
        return ArraysKt.joinToString(bytes, "", "", "", -1, "...", b -> String.format("%02X", b));
    }
}
