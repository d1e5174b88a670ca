/*
 * Keeps the header's status text in step with the pending-media list: each pendingMedias value
 * that survives a 500 ms debounce is handled according to the view model's current backupStatus.
 * While backing up it shows the count being backed up. While waiting it shows the pending count
 * or, if nothing is pending, rebuilds the pending map from the source medias and drops to IDLE
 * when none remain. While idle it moves to WAITING once pending medias exist. The collection
 * suspends until its coroutine is cancelled.
 */
package com.elnolix.app.album.util

import androidx.lifecycle.asFlow
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import com.elnolix.app.album.R
import com.elnolix.app.album.viewmodel.BackupPhotosViewModel
import com.elnolix.base.album.domain.model.Media
import com.elnolix.base.enums.BackupStatus
import com.elnolix.base.enums.MediaStatus
import com.tencent.mars.xlog.Log
import app.router.AppContextHolder
import app.support2.AppUtils

@OptIn(FlowPreview::class)
internal suspend fun AlbumHeaderViewComponent.initBackupViewModel1(
    viewModel: BackupPhotosViewModel
) {
    // debounce passes on only the last map of a burst arriving within 500 ms, so rapid updates
    // cause one text change; the map itself may be null.
    viewModel.pendingMedias.asFlow().debounce(500L).collect collectFlow@{ medias: Map<*, *>? ->
        when {
            // This branch counts the debounced map itself, while the WAITING branch reads
            // pendingMedias.value afresh; a null map counts as 0.
            viewModel.backupStatus.value == BackupStatus.BACKING_UP -> {
                backupStatusView.text = (AppContextHolder.context
                    ?: AppUtils.getApplication()).applicationContext.getString(
                    R.string.app_album_items_to_backing_up,
                    AppUtils.formatThousandsNotZero(medias?.size ?: 0)
                )
            }

            viewModel.backupStatus.value == BackupStatus.WAITING -> {
                val size = viewModel.pendingMedias.value?.size ?: 0
                if (size > 0) {
                    backupStatusView.text = (AppContextHolder.context
                        ?: AppUtils.getApplication()).applicationContext.getString(
                        R.string.app_album_items_to_backup,
                        AppUtils.formatThousandsNotZero(size)
                    )
                } else {
                    // medias of the selected backup type that still wait for a backup
                    val sourceMedias = viewModel.sourceMedias.value
                    // Example: source {1: image, TO_BACKUP, passes matchesType; 2: video,
                    // TO_BACKUP, fails matchesType; 3: image, not TO_BACKUP} yields {1}, and the
                    // LinkedHashMap keeps source order.
                    val filtered = if (sourceMedias != null) {
                        val result = LinkedHashMap<Long, Media>()
                        for ((key, media) in sourceMedias as Map<Long, Media>) {
                            if (BackupPhotosViewModel.matchesType(viewModel.selectedFilter.value, media)
                                && media.mediaStatus == MediaStatus.TO_BACKUP
                            ) {
                                result[key] = media
                            }
                        }
                        result
                    } else {
                        null
                    }
                    Log.d("BackupStatusHeaderView", "filterByBackupTypeAndMediaStatus: $filtered")
                    // Nothing to filter yet while the source medias are not loaded.
                    if (filtered == null) return@collectFlow
                    // An empty result means nothing of the selected type still waits, so the
                    // status drops to IDLE instead of showing a count.
                    if (filtered?.isEmpty() == true) {
                        viewModel.setBackupStatus(BackupStatus.IDLE)
                    } else {
                        // The filtered map becomes the pending list and its size is shown; the
                        // example above gives the count 1.
                        viewModel.setPendingMedias(filtered)
                        backupStatusView.text = (AppContextHolder.context
                            ?: AppUtils.getApplication()).applicationContext.getString(
                            R.string.app_album_items_to_backup,
                            filtered?.let { AppUtils.formatThousandsNotZero(it.size) }
                        )
                    }
                }
            }
            // Only a non-empty pending list moves IDLE back to WAITING; the WAITING branch above
            // handles the way back to IDLE.
            viewModel.backupStatus.value == BackupStatus.IDLE -> {
                if (viewModel.pendingMedias.value?.isNotEmpty() == true) viewModel.setBackupStatus(
                    BackupStatus.WAITING
                )
            }
        }
    }
}

/** Runs initBackupViewModel1 on the header's own scope; AlbumHeaderViewComponent (Java) keeps the job to cancel it. */
fun launchInitBackupViewModel1(component: AlbumHeaderViewComponent, viewModel: BackupPhotosViewModel): Job =
    component.launch { component.initBackupViewModel1(viewModel) }
