package com.google.android.material.datepicker;

import android.view.View;

import com.elnolix.base.common.util.MultiClickHandler;

/**
 * Click listener of MultiClickUtils: counts taps on the handler; each tap restarts the reset
 * timer, and the handler's callback runs when maxClicks taps came within intervalMillis of each
 * other.
 */
public final class w_2 implements View.OnClickListener {
    private final MultiClickHandler handler;

    public w_2(MultiClickHandler handler, int kind) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        MultiClickHandler h = handler;
        h.handler.removeCallbacks(h.resetTask);
        h.clickCount++;
        if (h.clickCount >= h.maxClicks) {
            h.clickCount = 0;
            h.callback.invoke();
        } else {
            h.handler.postDelayed(h.resetTask, h.intervalMillis);
        }
    }
}
