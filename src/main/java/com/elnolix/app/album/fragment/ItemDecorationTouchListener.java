/*
 * The touch point is truncated to ints, for example 10.9 becomes 10. Only decoration index 0 is
 * checked. A claimed gesture stops reaching the rows under the sticky header, and onTouchEvent
 * does nothing with it.
 */
package com.elnolix.app.album.fragment;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.album.decor.StickyHeaderDecoration;

import java.util.ArrayList;

// Intercepts touches that land on the header drawn by the first item decoration.
public final class ItemDecorationTouchListener implements RecyclerView.OnItemTouchListener {
    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        int itemDecorationCount = rv.getItemDecorationCount();
        // A list with no decorations throws here, for example "0 is an invalid index for size 0".
        if (itemDecorationCount <= 0) {
            throw new IndexOutOfBoundsException("0 is an invalid index for size " + itemDecorationCount);
        }
        RecyclerView.ItemDecoration decoration = rv.getItemDecorationAt(0);
        StickyHeaderDecoration header;
        if (decoration instanceof StickyHeaderDecoration) {
            header = (StickyHeaderDecoration) decoration;
        } else {
            header = null;
        }
        // A decoration of any other type never claims the touch.
        return header != null && header.headerBounds.contains(x, y);
    }

    @Override
    public final void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
