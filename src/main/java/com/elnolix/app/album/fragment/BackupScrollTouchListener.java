/*
 * Mirrors finger contact on the backup list into the fragment's shared loadingFlag: a down sets
 * it, and an up or a cancel clears it. Because this listener never intercepts, the list still
 * scrolls and its rows still get their events.
 */
package com.elnolix.app.album.fragment;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class BackupScrollTouchListener implements RecyclerView.OnItemTouchListener {
    public final PhotosBackupListFragment fragment;

    public BackupScrollTouchListener(PhotosBackupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Tracks whether a finger is on the list (0 = down, 1 = up, 3 = cancel); never intercepts.
        int action = e.getAction();
        PhotosBackupListFragment fragment = this.fragment;
        // Moves and other actions leave the flag as it is. getAction keeps the pointer-index bits,
        // so a second finger's down or up never equals 0 or 1.
        if (action != 0) {
            if (action == 1 || action == 3) {
                fragment.loadingFlag.set(false);
            }
        } else {
            fragment.loadingFlag.set(true);
        }
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
