/*
 * Callbacks the image viewer raises for item gestures, namely click, drag and release with a
 * fraction, and swipe at a position, and for showing or toggling its bars.
 */
package com.elnolix.base.media.imageviewer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewerItemListener {
    void onItemClick(View view, RecyclerView.ViewHolder viewHolder);

    void onItemDrag(RecyclerView.ViewHolder viewHolder, View view, float fraction);

    void onItemReleased(RecyclerView.ViewHolder viewHolder, View view, float fraction);

    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int position);

    void showBars();

    void toggleBars();
}
