/*
 * Wraps a callback in a Runnable that invokes it, together with a Handler on the main looper and a
 * fixed 700 ms delay value; cancel withdraws any pending post of that Runnable from the Handler.
 */
package com.elnolix.base.common.util;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

public final class DelayedRunner {
    public final Function0 callback;
    public final long delayMillis;
    public final Handler handler;
    public final Runnable resetRunnable;

    public DelayedRunner(Function0 callback) {
        this.delayMillis = 700L;
        this.callback = callback;
        this.handler = new Handler(Looper.getMainLooper());
        this.resetRunnable = () -> callback.invoke();
    }

    public final void cancel() {
        this.handler.removeCallbacks(this.resetRunnable);
    }
}
