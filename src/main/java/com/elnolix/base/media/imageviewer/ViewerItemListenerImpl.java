/*
 * Implements the viewer's item and bar callbacks for one ImageViewerDialogFragment. Each item
 * callback first adjusts the fragment's binding, such as the background colour or the custom
 * control layout. It then forwards the same arguments to the fragment's viewer callback, so
 * outside listeners see each event only after the viewer has reacted. showBars and toggleBars find
 * the header and bottom layouts in the binding and either let the fragment animate them or slide
 * them in here with a BarsAnimatorListener of kind 1.
 */
package com.elnolix.base.media.imageviewer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.elnolix.base.media.R;
import com.elnolix.base.media.imageviewer.utils.ViewerHolderUtils;
import com.elnolix.base.media.imageviewer.utils.ViewerSwipeUtils;

import databinding.ImageViewerBinding;
import databinding.ViewerControlsBinding;

import kotlin.jvm.internal.Intrinsics;
import transformer.ViewTransformer;

public final class ViewerItemListenerImpl implements ViewerItemListener {
    public final ImageViewerDialogFragment fragment;

    public ViewerItemListenerImpl(ImageViewerDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override  // com.elnolix.base.media.imageviewer.ViewerItemListener
    public void onItemClick(View view, ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(view, "view");
        // The item's key is stored as a view tag; a missing tag or one that is not a Long gives a
        // null key, and so a null start view.
        Object tag = view.getTag(R.id.viewer_adapter_item_key);
        Long key = tag instanceof Long ? ((Long)tag) : null;
        ImageViewerDialogFragment fragment = this.fragment;
        ImageView startView = key == null ? null : fragment.getTransformer().getView((long)key);
        // The holder is bound with the start view, which is null when no key was found.
        ViewerHolderUtils.bindViewHolder(viewHolder, startView, fragment);
        ImageViewerBinding binding = fragment.getBinding();
        // checkNotNull throws when the binding is null, so these callbacks require the fragment's
        // view to still exist.
        Intrinsics.checkNotNull(binding);
        View root = binding.customLayout.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // The custom controls are hidden and the background set to colour 0 before the outside
        // callback runs.
        root.setVisibility(8);
        ImageViewerBinding currentBinding = fragment.getBinding();
        Intrinsics.checkNotNull(currentBinding);
        currentBinding.background.changeBackgroundColor(0);
        fragment.getViewerCallback().onItemClick(view, viewHolder);
    }

    @Override  // com.elnolix.base.media.imageviewer.ViewerItemListener
    public void onItemDrag(ViewHolder viewHolder, View view, float fraction) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(view, "view");
        ImageViewerDialogFragment fragment = this.fragment;
        ImageViewerBinding binding = fragment.getBinding();
        Intrinsics.checkNotNull(binding);
        // Each drag event offsets the background again from the fragment's base colour using the
        // new fraction, so it follows the drag continuously.
        int color = ImageViewerDialogFragment.getBackgroundColor(fragment);
        binding.background.setOffset(color, fraction, 0);
        fragment.getViewerCallback().onItemDrag(viewHolder, view, fraction);
    }

    @Override  // com.elnolix.base.media.imageviewer.ViewerItemListener
    public void onItemReleased(ViewHolder viewHolder, View view, float fraction) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(view, "view");
        ImageViewerDialogFragment fragment = this.fragment;
        ImageViewerBinding binding = fragment.getBinding();
        Intrinsics.checkNotNull(binding);
        // On release the background returns to the fragment's colour, whatever the final fraction
        // was.
        binding.background.changeBackgroundColor(ImageViewerDialogFragment.getBackgroundColor(fragment));
        fragment.getViewerCallback().onItemReleased(viewHolder, view, fraction);
    }

    @Override  // com.elnolix.base.media.imageviewer.ViewerItemListener
    public void onItemSwiped(ViewHolder viewHolder, int position) {
        ImageViewerDialogFragment fragment = this.fragment;
        ViewTransformer transformer = fragment.getTransformer();
        long initKey = fragment.getInitKey();
        // onSwiped receives the view registered for the initial key rather than a view looked up
        // for the swiped item.
        ViewerSwipeUtils.onSwiped(fragment, transformer.getView(initKey), viewHolder);
        ImageViewerBinding binding = fragment.getBinding();
        Intrinsics.checkNotNull(binding);
        // As on release, the background then goes back to the fragment's colour.
        binding.background.changeBackgroundColor(ImageViewerDialogFragment.getBackgroundColor(fragment));
        fragment.getViewerCallback().onItemSwiped(viewHolder, position);
    }

    @Override  // com.elnolix.base.media.imageviewer.ViewerItemListener
    public void showBars() {
        ImageViewerDialogFragment fragment = this.fragment;
        ImageViewerBinding binding = fragment.getBinding();
        Intrinsics.checkNotNull(binding);
        LinearLayout headerLayout = binding.customLayout.mediaViewerHeaderLayout;
        Intrinsics.checkNotNullExpressionValue(headerLayout, "mediaViewerHeaderLayout");
        ImageViewerBinding currentBinding = fragment.getBinding();
        Intrinsics.checkNotNull(currentBinding);
        LinearLayout bottomLayout = currentBinding.customLayout.mediaViewerBottomLayout;
        Intrinsics.checkNotNullExpressionValue(bottomLayout, "mediaViewerBottomLayout");
        // showBars calls animateLayouts unconditionally, whatever the bars' current visibility.
        fragment.animateLayouts(headerLayout, bottomLayout);
    }

    @Override  // com.elnolix.base.media.imageviewer.ViewerItemListener
    public void toggleBars() {
        ImageViewerDialogFragment fragment = this.fragment;
        ImageViewerBinding binding = fragment.getBinding();
        Intrinsics.checkNotNull(binding);
        fragment.getClass();
        ViewerControlsBinding layouts = binding.customLayout;
        LinearLayout headerLayout = layouts.mediaViewerHeaderLayout;
        Intrinsics.checkNotNullExpressionValue(headerLayout, "mediaViewerHeaderLayout");
        LinearLayout bottomLayout = layouts.mediaViewerBottomLayout;
        Intrinsics.checkNotNullExpressionValue(bottomLayout, "mediaViewerBottomLayout");
        // 0 is View.VISIBLE. When the header is showing, animateLayouts handles the change;
        // otherwise the bars slide in below. Only the header is checked, so the bottom bar is
        // assumed to match it.
        if(headerLayout.getVisibility() == 0) {
            fragment.animateLayouts(headerLayout, bottomLayout);
            return;
        }
        // slide the header down and the bottom bar up into view
        ObjectAnimator headerAnimator = ObjectAnimator.ofFloat(headerLayout, "translationY", new float[]{-((float)headerLayout.getHeight()), 0.0f});
        headerAnimator.setInterpolator(new DecelerateInterpolator());
        // The bottom bar mirrors this from below, running from +height to 0.
        ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomLayout, "translationY", new float[]{(float)bottomLayout.getHeight(), 0.0f});
        bottomAnimator.setInterpolator(new DecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{headerAnimator, bottomAnimator});
        // 0xFA is 250 ms, shared by both animators, which play together.
        animatorSet.setDuration(0xFA);
        // Kind 1 makes both bars visible as the animation starts, so they are seen sliding rather
        // than appearing only at the end.
        animatorSet.addListener(new BarsAnimatorListener(headerLayout, bottomLayout, fragment, 1));
        animatorSet.start();
    }
}
