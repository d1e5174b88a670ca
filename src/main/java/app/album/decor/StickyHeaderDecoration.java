/*
 * Paints a pinned copy of the current section's header over the top of a RecyclerView after the
 * items are drawn. On each draw pass it finds the header that owns the first visible child,
 * creates and binds a fresh view holder for it through the adapter, and measures and lays that
 * view out off-screen. It then draws the view at the top, or shifted up when the next header is
 * about to take its place. The header's size is stored in headerBounds for other code to read.
 */
package app.album.decor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elnolix.app.album.R;
import com.elnolix.app.album.adapter.BasePhotoGroupAdapter;

import app.router.AppContextHolder;
import app.support2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * Supplies the view types and the holders that are bound to draw the pinned header; type 0
     * marks a header row.
     */
    public final BasePhotoGroupAdapter adapter;
    /**
     * Set after every draw to (0, 0, header width, header height), a fixed-origin rectangle rather
     * than the translated position.
     */
    public final Rect headerBounds;

    public StickyHeaderDecoration(BasePhotoGroupAdapter basePhotoGroupAdapter) {
        Intrinsics.checkNotNullParameter(basePhotoGroupAdapter, "adapter");
        this.adapter = basePhotoGroupAdapter;
        this.headerBounds = new Rect();
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(canvas, "c");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        View childAt = recyclerView.getChildAt(0);
        if (childAt != null) {
            int position = recyclerView.getChildAdapterPosition(childAt);
            // With no adapter position (-1) for the top child, for example while it is being
            // removed, nothing is pinned this frame.
            if (position == -1) {
                return;
            }
            BasePhotoGroupAdapter adapter;
            // Walk back to the nearest item of view type 0 (the header) at or above the first visible child
            while (true) {
                adapter = this.adapter;
                // Example: a top child at position 5 with types 1, 1, 0 at positions 5, 4, 3 stops
                // here with position 3.
                if (adapter.getItemViewType(position) == 0) {
                    break;
                }
                position--;
                if (position >= 0) {
                    continue;
                } else {
                    // When no type-0 item exists at or above the top child, item 0 is pinned
                    // whatever its type.
                    position = 0;
                    break;
                }
            }
            // A new holder is created and bound on every pass, so the pinned view shares no state
            // with recycled on-screen rows.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(recyclerView, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            View view = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            Context context = AppContextHolder.context;
            if (context == null) {
                context = AppUtils.getApplication();
            }
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            // An opaque background stops rows scrolling underneath from showing through the pinned
            // header.
            view.setBackgroundColor(applicationContext.getColor(R.color.color_background_0));
            // The width is exact to the list width (MeasureSpec.EXACTLY) and the height is
            // unspecified (0), so the header takes its natural height; getChildMeasureSpec
            // subtracts the padding.
            int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), 1073741824);
            int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(recyclerView.getHeight(), 0);
            int widthSpec = ViewGroup.getChildMeasureSpec(makeMeasureSpec,
                    recyclerView.getPaddingRight() + recyclerView.getPaddingLeft(),
                    view.getLayoutParams().width);
            int heightSpec = ViewGroup.getChildMeasureSpec(makeMeasureSpec2,
                    recyclerView.getPaddingBottom() + recyclerView.getPaddingTop(),
                    view.getLayoutParams().height);
            view.measure(widthSpec, heightSpec);
            // The view is laid out at the origin; its place on screen comes only from the canvas
            // translation below.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            int bottom = view.getBottom();
            int childCount = recyclerView.getChildCount();
            View pushingView = null;
            int index = 0;
            // Find the first child that reaches below the header's bottom edge
            while (true) {
                if (index < childCount) {
                    View child = recyclerView.getChildAt(index);
                    // The child whose index equals the pinned position keeps its full bottom;
                    // others lose half their height when their top lies below bottom minus that
                    // half. Example: header bottom 48, child top 40, height 60 gives offset 30; 40
                    // > 18, so childBottom is 100 - 30 = 70, past 48.
                    int offset = position == index ? 0 : child.getHeight() / 2;
                    int childBottom = child.getTop() <= bottom - offset ? child.getBottom() : child.getBottom() - offset;
                    if (childBottom > bottom) {
                        pushingView = child;
                        break;
                    }
                    index++;
                } else {
                    break;
                }
            }
            // Only a following header pushes; an ordinary row under the pinned header leaves it at
            // the top.
            if (pushingView != null && adapter.getItemViewType(recyclerView.getChildAdapterPosition(pushingView)) == 0) {
                // Example: a next header whose top is 30 and a pinned height of 48 translate by
                // -18, so the pinned header's bottom meets the next one's top.
                canvas.save();
                // The next date header pushes this one up by the part they overlap.
                canvas.translate(0.0f, pushingView.getTop() - view.getHeight());
                view.draw(canvas);
                canvas.restore();
            } else {
                canvas.save();
                canvas.translate(0.0f, 0.0f);
                view.draw(canvas);
                canvas.restore();
            }
            int width = view.getWidth();
            int height = view.getHeight();
            this.headerBounds.set(0, 0, width, height);
        }
    }
}
