package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.V_2;
import androidx.recyclerview.widget.c0_2;
import androidx.recyclerview.widget.r0_2;

import util.NullChecks;

/**
 * Adds spacing below every item, and above the item for which RecyclerView.L returns 0. Horizontal
 * insets are forced to zero.
 */
public final class SpacingDecoration extends c0_2 {
    public final int spacing;

    public SpacingDecoration(int i) {
        this.spacing = i;
    }

    @Override
    public void c(Rect outRect, View view, RecyclerView recyclerView, r0_2 recyclerState) {
        NullChecks.checkNotNullParameter(outRect, "outRect");
        NullChecks.checkNotNullParameter(view, "view");
        NullChecks.checkNotNullParameter(recyclerView, "parent");
        NullChecks.checkNotNullParameter(recyclerState, "state");
        outRect.left = 0;
        outRect.right = 0;
        outRect.bottom = spacing;

        V_2 adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.a();
        }
        // top is never reset, so every other item keeps whatever top value outRect already held.
        if (RecyclerView.L(view) == 0) {
            outRect.top = spacing;
        }
    }
}
