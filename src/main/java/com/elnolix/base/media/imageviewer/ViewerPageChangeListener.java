package com.elnolix.base.media.imageviewer;

import androidx.viewpager2.widget.k_2;

public final class ViewerPageChangeListener extends k_2 {
    public final ImageViewerDialogFragment fragment;

    public ViewerPageChangeListener(ImageViewerDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override  // androidx.viewpager2.widget.k_2
    public void a(int state) {
        ImageViewerDialogFragment fragment = this.fragment;
        fragment.getViewerCallback().getClass();
    }

    @Override  // androidx.viewpager2.widget.k_2
    public void b(int position, float offset, int offsetPixels) {
        ImageViewerDialogFragment fragment = this.fragment;
        fragment.getViewerCallback().getClass();
    }

    @Override  // androidx.viewpager2.widget.k_2
    public void c(int position) {
        ImageViewerDialogFragment fragment = this.fragment;
        fragment.selectPage(position);
    }
}
