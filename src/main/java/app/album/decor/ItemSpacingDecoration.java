package app.album.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.c0_2;
import androidx.recyclerview.widget.r0_2;

import L5.a_2;

public final class ItemSpacingDecoration extends c0_2 {
    @Override
    public final void c(Rect rect, View view, RecyclerView recyclerView, r0_2 state) {
        a_2.k(rect, "outRect");
        a_2.k(view, "view");
        a_2.k(recyclerView, "parent");
        a_2.k(state, "state");
        // Each item gets an offset of 1 on the left and right and 2 below; the top is left as
        // passed in.
        rect.left = 1;
        rect.right = 1;
        rect.bottom = 2;
    }
}
