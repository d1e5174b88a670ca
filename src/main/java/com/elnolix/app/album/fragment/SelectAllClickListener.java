/*
 * Handles clicks for an AlbumSelectFragment's select-all control, where kind tells which view the
 * listener sits on. Both kinds track the click with ViewClickTracker. Both then pass the adapter's
 * items and the box's checked state to setAllSelected and refresh the tip, so the albums always
 * follow the box.
 */
package com.elnolix.app.album.fragment;

import android.view.View;

import com.elnolix.android.files.coil.ViewClickTracker;

public final class SelectAllClickListener implements View.OnClickListener {
    public final int kind;
    public final AlbumSelectFragment fragment;

    public SelectAllClickListener(AlbumSelectFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        AlbumSelectFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                {
                    // Toggles the "select all" box first, then applies its state to all albums.
                    ViewClickTracker.trackClick(view);
                    fragment.getSelectAllCheckBox2().setChecked(!fragment.getSelectAllCheckBox2().isChecked());
                    com.elnolix.app.album.adapter.SelectAlbumAdapter adapter = fragment.adapter;
                    // The state is read only after the flip; for example, an unchecked box becomes
                    // checked, and true is passed.
                    fragment.setAllSelected(adapter.getItems(), fragment.getSelectAllCheckBox2().isChecked());
                    fragment.updateSelectedTip();
                    return;
                }
            default:
                {
                    // The box has already changed itself; only applies its state.
                    ViewClickTracker.trackClick(view);
                    com.elnolix.app.album.adapter.SelectAlbumAdapter adapter = fragment.adapter;
                    // The state is read as the box already shows it, so a second flip here would
                    // undo the user's tap.
                    fragment.setAllSelected(adapter.getItems(), fragment.getSelectAllCheckBox2().isChecked());
                    fragment.updateSelectedTip();
                    return;
                }
        }
    }
}
