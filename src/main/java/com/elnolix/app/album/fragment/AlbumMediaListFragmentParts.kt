package com.elnolix.app.album.fragment

import com.elnolix.app.album.bean.PhotoGroup
import com.elnolix.base.album.domain.model.Media
import com.elnolix.base.bean.Photo
import com.elnolix.base.enums.AllowedMediaType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The phone list's reload (0) and empty-reset (1) runnables. */
typealias MediaRunnable = AlbumMediaListRunnable

/** Follows the gallery (MediaStore images and videos) for the phone list. */
typealias MediaContentObserver = MediaStoreChangeObserver

/** Reloads the phone list once the storage permission is granted. */
typealias StoragePermissionCallback = AlbumMediaListRefreshCallback

/**
 * The phone list regrouped for a new grouping ([GroupByChangeHandler] launches it): the media of
 * [allowedMediaType] are grouped off the main thread, up to the page holding [photo], and the
 * groups go to [onGroupsSubmitted] back on the caller's (main) thread.
 */
class UpdateList(
    private val medias: List<Media>?,
    private val allowedMediaType: AllowedMediaType?,
    private val onGroupsSubmitted: (List<PhotoGroup<Media>>?) -> Unit,
    private val fragment: AlbumMediaListFragment,
    private val photo: Photo?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val groups = withContext(Dispatchers.IO) {
            fragment.groupedData(medias, photo, allowedMediaType ?: AllowedMediaType.BOTH)
        }
        onGroupsSubmitted(groups)
    }
}
