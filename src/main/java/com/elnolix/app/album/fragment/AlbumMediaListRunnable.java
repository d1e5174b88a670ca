/*
 * Runs one of two deferred actions on AlbumMediaListFragment, chosen by the mode fixed at
 * construction. Mode 0 loads the media. Any other mode checks the media state. If it holds no
 * media, pending backups are cleared, the backup status is set to IDLE and the empty view is
 * shown.
 */
package com.elnolix.app.album.fragment;

import com.elnolix.base.album.viewmodel.MediaState;
import com.elnolix.base.enums.BackupStatus;

public final class AlbumMediaListRunnable implements Runnable {

    public final int mode;
    public final AlbumMediaListFragment fragment;


    public AlbumMediaListRunnable(AlbumMediaListFragment albumMediaListFragment, int i5) {
        this.mode = i5;
        this.fragment = albumMediaListFragment;
    }

    @Override
    public final void run() {
        int i5 = this.mode;
        AlbumMediaListFragment albumMediaListFragment = this.fragment;
        switch (i5) {
            case 0:
                albumMediaListFragment.initMedias();
                return;
            default:
                // With no media left, reset the backup state
                if (albumMediaListFragment.getMediaViewmodel().stateFlow.getValue().getMedia().isEmpty()) {
                    // Pending items are cleared before the status becomes IDLE. Anything observing
                    // the status therefore sees no leftover pending entries once it reads IDLE.
                    albumMediaListFragment.getBackupPhotosViewModel().setPendingMedias(java.util.Collections.emptyMap());
                    albumMediaListFragment.getBackupPhotosViewModel().setBackupStatus(BackupStatus.IDLE);
                    albumMediaListFragment.showEmpty();
                }
                return;
        }
    }

}
