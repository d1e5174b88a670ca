package com.elnolix.base.common.util;

import android.os.Build;

public abstract class PendingIntentFlags {
    // PendingIntent.FLAG_MUTABLE from Android 12 on, no flag before
    public static final int mutableFlag;

    static {
        // 33554432 equals 0x02000000; API level 31 is Android 12.
        mutableFlag = Build.VERSION.SDK_INT >= 31 ? 33554432 : 0;
    }
}
