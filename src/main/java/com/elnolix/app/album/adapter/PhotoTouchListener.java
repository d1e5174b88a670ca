/*
 * Forwards every touch event on a row to PhotoActionListener.onTouch, together with the position
 * fixed at construction; nothing is forwarded when the listener is null.
 */
package com.elnolix.app.album.adapter;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoTouchListener implements View.OnTouchListener {
    public final PhotoActionListener listener;
    public final int position;

    public PhotoTouchListener(PhotoActionListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PhotoActionListener photoActionListener = this.listener;
        if (photoActionListener != null) {
            Intrinsics.checkNotNull(motionEvent);
            photoActionListener.onTouch(motionEvent, this.position);
        }
        // Returning false leaves the event unconsumed, so the view's own click and long-click
        // handling still run.
        return false;
    }
}
