/*
 * Runs one of three actions chosen by kind, and the constructor's values change meaning with kind.
 * Kind 0 takes a LinearLayoutManager, an adapter position and a height, and places the item so
 * that it is centred in that height. Kind 1 takes a Context and passes the two ints to
 * ToastUtils.showToast. Any other kind passes the position and offset to setSelectionFromTop on a
 * list view, then requests a layout.
 */
package com.elnolix.app.album.fragment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elnolix.sdk.core.util.ToastUtils;

public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final Object layoutManager;
    public final int realScrollPosition;
    public final int scrollOffset;

    public DeferredRunnable(Object layoutManager, int realScrollPosition, int scrollOffset, int kind) {
        this.kind = kind;
        this.layoutManager = layoutManager;
        this.realScrollPosition = realScrollPosition;
        this.scrollOffset = scrollOffset;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int scrollOffset = this.scrollOffset;
        int realScrollPosition = this.realScrollPosition;
        Object layoutManager = this.layoutManager;
        switch (kind) {
            case 0:
                {
                    // Scrolls so that the item sits in the middle of the given height.
                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                    // If the item has no view yet, its height counts as 0, so its top lands at the
                    // centre line.
                    View view = manager.q(realScrollPosition);
                    int height = view != null ? view.getHeight() : 0;
                    // With integer division, a height of 1001 and an item of 201 give 500 - 100 =
                    // 400, which puts the item's top 400 px down so that its centre sits near 500.
                    int offset = scrollOffset / 2 - height / 2;
                    manager.x = realScrollPosition;
                    manager.y = offset;
                    LinearLayoutManager.SavedState savedState = manager.z;
                    // A pending saved state has its anchor invalidated so that it cannot replace
                    // the position just set.
                    if (savedState != null) {
                        savedState.invalidateAnchor();
                    }
                    manager.o0();
                    return;
                }
            case 1:
                {
                    Context context = (Context) layoutManager;
                    // The position and offset fields are passed unchanged as showToast's two int
                    // arguments.
                    ToastUtils.showToast(context, realScrollPosition, scrollOffset);
                    return;
                }
            default:
                {
                    com.wdullaer.materialdatetimepicker.date.r_2 listView = (com.wdullaer.materialdatetimepicker.date.r_2) layoutManager;
                    listView.setSelectionFromTop(realScrollPosition, scrollOffset);
                    // A layout is requested so that the new selection position is applied.
                    listView.requestLayout();
                    return;
                }
        }
    }
}
