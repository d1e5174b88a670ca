package com.elnolix.base.media.imageviewer;

import android.view.View;

import androidx.recyclerview.widget.v0_2;

/**
 * Receives item gestures and bar visibility requests from the viewer.
 */
public interface ViewerItemListener {
    void onItemClick(View view, v0_2 viewHolder);

    void onItemDrag(v0_2 viewHolder, View view, float fraction);

    void onItemReleased(v0_2 viewHolder, View view, float fraction);

    void onItemSwiped(v0_2 viewHolder, int position);

    void showBars();

    void toggleBars();
}
