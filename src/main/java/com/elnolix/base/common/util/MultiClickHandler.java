/*
 * Holds the state for counting repeated clicks: a running count, a limit of 8, a 1000 ms interval,
 * a main-thread Handler and a task that zeroes the count.
 */
package com.elnolix.base.common.util;

import android.os.Handler;
import android.os.Looper;

public final class MultiClickHandler {
    public final kotlin.jvm.functions.Function0 callback;
    public int clickCount;
    public final long intervalMillis;
    public final int maxClicks;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable resetTask = () -> clickCount = 0;

    public MultiClickHandler(kotlin.jvm.functions.Function0 callback) {
        this.maxClicks = 8;
        this.intervalMillis = 1000L;
        this.callback = callback;
    }
}
