/*
 * Applies the final bar state of the image viewer around a show or hide animation. The hiding
 * variant removes the header and bottom layouts, enters fullscreen, switches the fragment
 * background and hides the system bars through ImmersionBar. The showing variant reverses each of
 * these steps. Whichever callback a kind does not use falls back to the adapter's empty default.
 */
package com.elnolix.base.media.imageviewer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.LinearLayout;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import systembar.SystemUiHelper;

public final class BarsAnimatorListener extends AnimatorListenerAdapter {
    // 0 hides the bars when the animation ends, 1 shows them when it starts
    public final int kind;
    public final LinearLayout bottomLayout;
    public final ImageViewerDialogFragment fragment;
    public final LinearLayout headerLayout;

    public BarsAnimatorListener(LinearLayout headerLayout, LinearLayout bottomLayout, ImageViewerDialogFragment fragment, int kind) {
        super();
        this.kind = kind;
        this.headerLayout = headerLayout;
        this.bottomLayout = bottomLayout;
        this.fragment = fragment;
    }

    @Override  // android.animation.AnimatorListenerAdapter
    public void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "animation");
                super.onAnimationEnd(animator);
                // 8 is View.GONE, so the hidden bars take no layout space.
                this.headerLayout.setVisibility(8);
                this.bottomLayout.setVisibility(8);
                SystemUiHelper.setFullscreen(true);
                ImageViewerDialogFragment fragment = this.fragment;
                // applyBackground receives true while in fullscreen and false once the bars
                // return.
                ImageViewerDialogFragment.applyBackground(fragment, true);
                ImmersionBar immersionBar = ImmersionBar.with(fragment);
                // ImmersionBar settings take effect only when init() is called.
                immersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
                immersionBar.init();
                return;
            }
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override  // android.animation.AnimatorListenerAdapter
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 1: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "animation");
                super.onAnimationEnd(animator);
                // 0 is View.VISIBLE; making the bars visible at the start lets them be seen while
                // they slide in.
                this.headerLayout.setVisibility(0);
                this.bottomLayout.setVisibility(0);
                SystemUiHelper.setFullscreen(false);
                ImageViewerDialogFragment fragment = this.fragment;
                ImageViewerDialogFragment.applyBackground(fragment, false);
                ImmersionBar immersionBar = ImmersionBar.with(fragment);
                immersionBar.hideBar(BarHide.FLAG_SHOW_BAR);
                immersionBar.init();
                return;
            }
            // Kind 0 takes this default path on start, and kind 1 takes the default path on end,
            // so each listener acts only once per animation.
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
