/*
 * Forwards ViewPager2 page changes to the image viewer fragment. A newly selected page goes to
 * selectPage with its position. Scroll-state and scroll-offset events only fetch the viewer
 * callback and pass nothing on.
 */
package com.elnolix.base.media.imageviewer;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewerPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final ImageViewerDialogFragment fragment;

    public ViewerPageChangeListener(ImageViewerDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override  // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public void onPageScrollStateChanged(int state) {
        ImageViewerDialogFragment fragment = this.fragment;
        // getClass does nothing with the state; it only throws a NullPointerException if
        // getViewerCallback returns null.
        fragment.getViewerCallback().getClass();
    }

    @Override  // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        ImageViewerDialogFragment fragment = this.fragment;
        fragment.getViewerCallback().getClass();
    }

    @Override  // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public void onPageSelected(int position) {
        ImageViewerDialogFragment fragment = this.fragment;
        // The position is the zero-based adapter index of the page that has just become current.
        fragment.selectPage(position);
    }
}
