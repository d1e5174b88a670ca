package com.elnolix.base.common.util;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.j_2;

/**
 * Runs on the main looper, so resetRunnable always executes on the UI thread; the delay is fixed
 * at 700 ms.
 */
public final class DelayedRunner {
    public final R5.a_2 callback;
    public final long delayMillis;
    public final Handler handler;
    public final j_2 resetRunnable;

    public DelayedRunner(R5.a_2 callback) {
        this.delayMillis = 700L;
        this.callback = callback;
        this.handler = new Handler(Looper.getMainLooper());
        this.resetRunnable = new j_2(this, 18);
    }

    /**
     * Removes only a pending resetRunnable; a run already in progress is not stopped.
     */
    public final void cancel() {
        this.handler.removeCallbacks(this.resetRunnable);
    }
}
