package com.elnolix.app.album.fragment

import com.elnolix.base.enums.AllowedMediaType
import com.elnolix.base.enums.BackupStatus
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun AlbumMediaListFragment.loadAlbums() {
    cachedList = withContext(Dispatchers.IO) { albumRepository.getAllAlbums() }
    Log.d("AlbumMediaListFragment", "All albums size: ${cachedList?.size}")

    val mediaType: AllowedMediaType = AllowedMediaType.BOTH

    // A null album list leaves status and view untouched.
    cachedList?.map { it.id }?.let { albumIds ->
        if (albumIds.isEmpty()) {
            backupPhotosViewModel.setPendingMedias(emptyList())
            backupPhotosViewModel.setBackupStatus(BackupStatus.IDLE)
            showEmpty()
        } else {
            backupPhotosViewModel.setBackupStatus(BackupStatus.INIT)
            mediaViewModel.setAlbumIds(
                albumIds, mediaType
            )
            // A pageMode of 7 or more leaves the selection view by simulating a tap.
            if (pageMode >= 7) {
                quitSelectView2.performClick()
            }
        }
    }
}
