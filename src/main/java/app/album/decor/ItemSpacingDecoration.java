/*
 * Gives each list item a 1 pixel gap on the left and right and a 2 pixel gap below, leaving the
 * top offset as passed in.
 */
package app.album.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // These are raw pixels, not dp, so the gaps keep the same pixel size on every screen
        // density.
        rect.left = 1;
        rect.right = 1;
        rect.bottom = 2;
    }
}
