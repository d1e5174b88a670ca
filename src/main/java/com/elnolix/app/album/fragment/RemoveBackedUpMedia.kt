/*
 * Drops a media's id from the pending map once its status is BACKUPED; a null media or any other
 * status does nothing.
 */
package com.elnolix.app.album.fragment

import com.elnolix.base.album.domain.model.Media
import com.elnolix.base.enums.MediaStatus

/**
 * Removes a media from [BackupPhotosViewModel.pendingMedias] when it becomes [MediaStatus.BACKUPED].
 */
class RemoveBackedUpMedia(
    private val fragment: AlbumMediaListFragment,
) {

    suspend operator fun invoke(media: Media?) {
        media?.takeIf { it.mediaStatus == MediaStatus.BACKUPED }?.let { backuped ->
            val viewModel = fragment.backupPhotosViewModel
            // The read, remove and reassignment all run under the view model's lock; reassigning
            // the same mutated map publishes the change.
            synchronized(viewModel.lock) {
                viewModel.pendingMedias.value?.let { mediaStates ->
                    mediaStates.remove(backuped.id())
                    viewModel.pendingMedias.value = mediaStates
                }
            }
        }
    }
}
