package com.elnolix.app.album.fragment;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.c0_2;
import androidx.recyclerview.widget.h0_2;

import app.album.decor.StickyHeaderDecoration;

import java.util.ArrayList;

// Intercepts touches that land on the header drawn by the first item decoration.
public final class ItemDecorationTouchListener implements h0_2 {
    @Override
    public final boolean a(RecyclerView rv, MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        int itemDecorationCount = rv.getItemDecorationCount();
        // Throws when the list has no decorations, so at least one must be added before this
        // listener runs.
        if (itemDecorationCount <= 0) {
            throw new IndexOutOfBoundsException(C6.f_2.h("0 is an invalid index for size ", itemDecorationCount));
        }
        ArrayList decorations = rv.p;
        c0_2 decoration = (c0_2) decorations.get(0);
        StickyHeaderDecoration header;
        if (decoration instanceof StickyHeaderDecoration) {
            header = (StickyHeaderDecoration) decoration;
        } else {
            header = null;
        }
        // Claims the gesture only when the first decoration is a StickyHeaderDecoration and the
        // truncated touch point lies inside its header bounds.
        return header != null && header.headerBounds.contains(x, y);
    }

    @Override
    public final void b(RecyclerView rv, MotionEvent e) {
    }
}
