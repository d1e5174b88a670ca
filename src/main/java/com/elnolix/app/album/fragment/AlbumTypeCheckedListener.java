/*
 * Handles checked-state changes for chips, with behavior chosen by an index fixed at construction.
 * The index also decides the target's type. Indices 0 and 1 cast the target to
 * AlbumBackupInitSetupFragment and report a photos or videos click, ignoring the new checked
 * state. Any other index casts the target to Chip.
 */
package com.elnolix.app.album.fragment;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class AlbumTypeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final int mediaTypeIndex;
    /**
     * The target is held as Object because it is a fragment for indices 0 and 1 and a Chip
     * otherwise. A mismatched pair fails with ClassCastException on the first change.
     */
    public final Object target;

    public AlbumTypeCheckedListener(Object obj, int i5) {
        this.mediaTypeIndex = i5;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z6) {
        int i5 = this.mediaTypeIndex;
        Object obj = this.target;
        switch (i5) {
            case 0:
                {
                    AlbumBackupInitSetupFragment fragment = (AlbumBackupInitSetupFragment) obj;
                    fragment.onMediaTypeChecked("click_type_photos");
                    return;
                }
            case 1:
                {
                    AlbumBackupInitSetupFragment fragment = (AlbumBackupInitSetupFragment) obj;
                    fragment.onMediaTypeChecked("click_type_videos");
                    return;
                }
            default:
                {
                    // Forward to the chip's own listener
                    CompoundButton.OnCheckedChangeListener listener = ((Chip) obj).i;
                    // When that field is null, the change is dropped silently.
                    if (listener != null) {
                        listener.onCheckedChanged(compoundButton, z6);
                    }
                    return;
                }
        }
    }

}
