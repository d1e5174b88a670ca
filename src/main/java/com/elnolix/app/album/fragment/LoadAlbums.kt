/*
 * Reads every album on the IO dispatcher into cachedList, then uses their ids either to reset
 * backup to an empty idle page or to start a media load.
 */
package com.elnolix.app.album.fragment

import com.elnolix.base.enums.AllowedMediaType
import com.elnolix.base.enums.BackupStatus
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AlbumMediaListFragment.loadAlbums() {
    cachedList = withContext(Dispatchers.IO) { albumRepository.getAllAlbums() }
    Log.d("AlbumMediaListFragment", "All albums size: ${cachedList?.size}")

    val mediaType: AllowedMediaType = AllowedMediaType.BOTH

    // A null list skips both branches, so status and view stay as they were.
    cachedList?.map { it.id }?.let { albumIds ->
        if (albumIds.isEmpty()) {
            backupPhotosViewModel.setPendingMedias(emptyList())
            backupPhotosViewModel.setBackupStatus(BackupStatus.IDLE)
            showEmpty()
        } else {
            backupPhotosViewModel.setBackupStatus(BackupStatus.INIT)
            // The type here is always BOTH, whatever filter is selected.
            mediaViewModel.getMedias(
                ArrayList(albumIds), mediaType
            )
            // A resumed page leaves the selection view by simulating a tap.
            if (isResumed) {
                quitSelectView.performClick()
            }
        }
    }
}
