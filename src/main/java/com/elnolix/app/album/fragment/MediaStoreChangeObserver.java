/*
 * Forwards media-store change notifications, delivered through the given Handler, to
 * AlbumMediaListFragment along with the changed Uri. Notifications that arrive while a file job or
 * a backup is running are dropped.
 */
package com.elnolix.app.album.fragment;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.elnolix.android.files.filejob.FileJobHelper;
import com.elnolix.base.enums.BackupStatus;

import coroutine.CoroutineLauncher;
import app.router.AppContextHolder;

public final class MediaStoreChangeObserver extends ContentObserver {
    public final AlbumMediaListFragment fragment;


    public MediaStoreChangeObserver(AlbumMediaListFragment albumMediaListFragment, Handler handler) {
        super(handler);
        this.fragment = albumMediaListFragment;
    }

    @Override
    public final void onChange(boolean z6, Uri uri) {
        super.onChange(z6, uri);
        // Changes are ignored while a file job or a backup is running
        if (!FileJobHelper.isRunning()) {
            // A null status counts as not running, so the change is forwarded.
            BackupStatus backupStatus = fragment.getBackupPhotosViewModel().getBackupStatus().getValue();
            if (backupStatus != null && backupStatus.isRunning()) {
                // Dropped changes are not queued here, so nothing replays them when the job or
                // backup ends.
                return;
            }
            AlbumMediaListFragment albumMediaListFragment = fragment;
            albumMediaListFragment.onMediaStoreChanged(uri);
        }
    }
}
