/*
 * Maps each ScanStatusEnum ordinal to a case number for a switch: WAITING to 1, READING to 2, and
 * every other constant to 0.
 */
package com.elnolix.app.nfcreader.fragment.operate;

import com.elnolix.app.nfcreader.bean.ScanStatusEnum;

public abstract class ScanStatusEnumMap {
    public static final int[] $SwitchMap$com$elnolix$app$nfcreader$bean$ScanStatusEnum;

    static {
        int[] iArr = new int[ScanStatusEnum.values().length];
        // Catching NoSuchFieldError lets the table build even when a constant is absent at
        // runtime, leaving its slot at 0.
        try {
            iArr[ScanStatusEnum.WAITING.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ScanStatusEnum.READING.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$elnolix$app$nfcreader$bean$ScanStatusEnum = iArr;
    }
}
