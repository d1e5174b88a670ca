/*
 * Routes clicks from several setup-screen views to one handler, picking the behavior from the
 * position index fixed at construction. Position 0 handles the auto-backup switch. If the switch
 * reads unchecked after the click, a confirm dialog decides what happens, and if it reads checked,
 * the new state is applied at once. Every position, including any value other than 0 and 1, ends
 * by marking the fragment's settings as changed.
 */
package com.elnolix.app.album.fragment;

import android.view.View;

import com.elnolix.android.files.coil.ViewClickTracker;
import com.elnolix.app.album.R;
import com.elnolix.kernel.util.DialogUtilsKt;

public final class AlbumBackupSwitchListener implements View.OnClickListener {
    public final AlbumBackupInitSetupFragment fragment;
    public final int position;

    public AlbumBackupSwitchListener(AlbumBackupInitSetupFragment albumBackupInitSetupFragment, int i5) {
        this.position = i5;
        this.fragment = albumBackupInitSetupFragment;
    }

    @Override
    public final void onClick(View view) {
        // Position 1 and any other value behave the same way: they record the click and set the
        // settings-changed flag, with no other effect.
        int i5 = this.position;
        AlbumBackupInitSetupFragment albumBackupInitSetupFragment = this.fragment;
        switch (i5) {
            case 0:
                {
                    ViewClickTracker.trackViewOnClick(view);
                    // The state is captured before the dialog opens and passed to the confirm
                    // callback, so the value the user clicked to is what that callback receives.
                    boolean checked = albumBackupInitSetupFragment.getAutoBackupSwitch().isChecked();
                    if (!albumBackupInitSetupFragment.getAutoBackupSwitch().isChecked()) {
                        // Turning auto backup off asks for confirmation first; 12 is the default-argument mask
                        DialogUtilsKt.showConfirmDialog(albumBackupInitSetupFragment.W(),
                                albumBackupInitSetupFragment.getString(R.string.app_album_turn_off_auto_backup_tip),
                                null,
                                new AlbumBackupInitSetupFragment$onAutoBackupStatusChange$1(albumBackupInitSetupFragment, checked),
                                new AlbumBackupInitSetupFragment$onAutoBackupStatusChange$2(albumBackupInitSetupFragment), 12);
                    } else {
                        albumBackupInitSetupFragment.applyAutoBackupStatus(checked);
                    }
                    // The flag is set right away on both branches, even while the confirm dialog
                    // is still open and before the user has chosen.
                    albumBackupInitSetupFragment.settingsChanged = true;
                    return;
                }
            case 1:
                {
                    ViewClickTracker.trackViewOnClick(view);
                    albumBackupInitSetupFragment.settingsChanged = true;
                    return;
                }
            default:
                {
                    ViewClickTracker.trackViewOnClick(view);
                    albumBackupInitSetupFragment.settingsChanged = true;
                    return;
                }
        }
    }

}
