/*
 * Watches the media state and turns each settled value into a backup status and a page: loading,
 * no permission, empty, or a list. For a non-empty list it needs a storage volume, records the
 * source media by id, builds comparison data and then a filtered set off the main thread, and
 * applies the result on the main thread.
 */
package com.elnolix.app.album.fragment

import android.os.Environment
import android.text.TextUtils
import com.elnolix.android.files.navigation.StorageVolumes
import com.elnolix.base.enums.AllowedMediaType
import com.elnolix.base.enums.BackupStatus
import com.elnolix.sdk.core.util.CoreMmkvHolder
import com.elnolix.sdk.core.util.ClassUtils as PlatformUtils
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.withContext

@OptIn(FlowPreview::class)
internal suspend fun AlbumMediaListFragment.observeMediaState() {
    // Debounce grows with the number of media, but is never below 500 ms
    val lowerThanDefault = (mediaViewModel.mediaState.value.media.size / 100).toLong()
    // Size is read once when collection starts, so later growth does not change it; e.g. 80,000
    // items give 800 ms, while 20,000 give 200, which is raised to 500.
    val debounceTime = lowerThanDefault.coerceAtLeast(500)

    // collectLatest cancels a branch still running when a newer state arrives, so slow comparison
    // work for old media is dropped.
    mediaViewModel.mediaState.debounce(debounceTime).collectLatest {
        when {
            // Branches are tried in order, so the initial marker wins even when storage permission
            // is missing.
            TextUtils.equals("initial", it.error) -> {
                backupPhotosViewModel.setBackupStatus(BackupStatus.INIT)
                showLoading()
            }

            // Permission is only checked where the platform check reports Environment as
            // available; otherwise this branch is skipped.
            PlatformUtils.isAvailable(Environment::class) && !Environment.isExternalStorageManager() -> {
                backupPhotosViewModel.setPendingMedias(emptyList())
                backupPhotosViewModel.setBackupStatus(BackupStatus.IDLE)
                showNoPermission()
            }

            it.media.isEmpty() -> {
                backupPhotosViewModel.setPendingMedias(emptyList())
                backupPhotosViewModel.setBackupStatus(BackupStatus.IDLE)
                showEmpty()
            }

            else -> {
                // No type chosen yet shows both photos and videos.
                val mediaType = filterViewModel.mediaType.value ?: AllowedMediaType.BOTH
                val volumes = StorageVolumes.volumes.value.orEmpty()
                val volume = volumes.firstOrNull()

                // With no volume the list is still shown through the no-drive callback, but no
                // comparison or filtering runs.
                if (volume == null) {
                    Log.i("AlbumMediaListFragment", "mediaState no drive")
                    backupPhotosViewModel.setBackupStatus(BackupStatus.NO_DRIVE)
                    updateList(it.media, mediaType, noDriveCallback)
                    return@collectLatest
                }

                Log.d("AlbumMediaListFragment", "mediaState before filter: ${it.media.size}")
                backupPhotosViewModel.setBackupStatus(BackupStatus.CHECKING)

                val medias = it.media
                // Keyed by media id; if an id repeats, the last item is kept.
                backupPhotosViewModel.sourceMedias.value = medias.associateBy { it.id }.toMutableMap<Any?, Any?>()
                updateList(medias, mediaType, checkingCallback)

                val comparedData = withContext(Dispatchers.IO) { ComparedDataBuilder(this@observeMediaState, medias).build() }
                updateList(medias, mediaType, finishedCallback)

                val backupType = CoreMmkvHolder.defaultMMKV.decodeString("backup_type", "BOTH")
                backupPhotosViewModel.selectedFilter.value = backupType

                val filteredMedias = withContext(Dispatchers.IO) { FilteredMediasBuilder(this@observeMediaState, comparedData).filter() }

                withContext(Dispatchers.Main) {
                    if (filteredMedias.isNullOrEmpty()) {
                        backupPhotosViewModel.setPendingMedias(emptyList())
                        // needEmpty chooses between IDLE with the empty page, or UP_TO_DATE with
                        // the current list left in place.
                        backupPhotosViewModel.setBackupStatus(if (needEmpty) BackupStatus.IDLE else BackupStatus.UP_TO_DATE)
                        if (needEmpty) {
                            showEmpty()
                        }
                    } else {
                        backupPhotosViewModel.setBackupStatus(BackupStatus.IDLE)
                        BackupStateApplier(this@observeMediaState, filteredMedias, it).applyState()
                    }
                }
            }
        }
    }
}
