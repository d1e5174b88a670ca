/*
 * Writes a formatted countdown into a TextView once per second until the given time runs out,
 * using NfcDialogHelper.formatCountdown on each tick and for the final zero.
 */
package com.elnolix.app.nfcreader.helper;

import android.os.CountDownTimer;
import android.widget.TextView;

public final class CountdownTextTimer extends CountDownTimer {
    public final TextView textView;

    // ticks once per second
    public CountdownTextTimer(long j, TextView textView2) {
        super(j, 1000L);
        this.textView = textView2;
    }

    @Override
    public final void onFinish() {
        // onFinish formats 0 rather than reusing the last tick's value, so the text ends at the
        // zero state; a null TextView turns every update into a no-op.
        String text = NfcDialogHelper.formatCountdown(0L);
        TextView textView2 = this.textView;
        if (textView2 != null) {
            textView2.setText(text);
        }
    }

    @Override
    public final void onTick(long j) {
        String text = NfcDialogHelper.formatCountdown(j);
        TextView textView2 = this.textView;
        if (textView2 != null) {
            textView2.setText(text);
        }
    }
}
