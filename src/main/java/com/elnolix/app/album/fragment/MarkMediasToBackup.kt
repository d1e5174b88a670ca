/*
 * Changes each media in place: only those in BACKING_UP become TO_BACKUP, and every other status
 * is left as is; an empty list changes nothing.
 */
package com.elnolix.app.album.fragment

import com.elnolix.base.album.domain.model.Media
import com.elnolix.base.enums.MediaStatus
import kotlinx.coroutines.CoroutineScope

/**
 * Resets medias in [MediaStatus.BACKING_UP] back to [MediaStatus.TO_BACKUP].
 */
class MarkMediasToBackup(private val medias: List<Media>) {

    suspend operator fun invoke(scope: CoroutineScope) = medias.map { media ->
        if (media.mediaStatus == MediaStatus.BACKING_UP) {
            media.mediaStatus = MediaStatus.TO_BACKUP
        }
    }
}
