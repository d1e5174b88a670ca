package com.elnolix.app.album.fragment

import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach

/**
 * Observes backup events to update the UI: drop a media from the pending map once it becomes
 * [MediaStatus.BACKUPED], then refresh the album's backup-status indicators (debounced to avoid
 * excessive updates).
 */
class ObservePendingMedias(
    private val fragment: AlbumMediaListFragment
) {

    @OptIn(FlowPreview::class)
    suspend operator fun invoke(scope: CoroutineScope) {
        val removeBackedUpMedia = RemoveBackedUpMedia(fragment)
        val updateBackupStatus = UpdateBackupStatus(fragment)

        // Removal runs for every event before the debounce, so no backed-up media stays pending.
        // Only the UI refresh waits for 500 ms of quiet, and collectLatest cancels a refresh still
        // running when a newer one arrives.
        fragment.backupPhotosViewModel.mediaUpdated
            .asFlow()
            .onEach { media ->
                removeBackedUpMedia(media)
            }
            .debounce(500L)
            .collectLatest { media ->
                updateBackupStatus(media)
            }
    }
}
