/*
 * RecyclerView calls getItemOffsets for each child and reserves the returned insets around it;
 * here every inset is vertical.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adds spacing below every item, and above the item at adapter position 0. Horizontal
 * insets are forced to zero.
 */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap in pixels, applied to the bottom of each item and to the top of the first item.
     */
    public final int spacing;

    public SpacingDecoration(int i) {
        this.spacing = i;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State recyclerState) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(recyclerState, "state");
        outRect.left = 0;
        outRect.right = 0;
        outRect.bottom = spacing;

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.getItemCount();
        }
        // Bottom insets already separate neighbouring items, so only position 0 needs a top inset.
        // With spacing 16, the list starts 16 above the first item and items sit 16 apart, not 32.
        if (recyclerView.getChildAdapterPosition(view) == 0) {
            outRect.top = spacing;
        }
    }
}
