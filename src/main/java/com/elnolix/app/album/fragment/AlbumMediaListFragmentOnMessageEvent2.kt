/*
 * Handles a media-deleted event. It drops the deleted media from the view model and from the
 * adapter's grouped list, sending one removal notification per item, then removes groups left
 * empty together with their headers.
 */
package com.elnolix.app.album.fragment

import com.elnolix.app.album.bean.PhotoGroup
import com.elnolix.base.album.domain.model.Media
import albumevent.MediaDeletedEvent as MediaEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AlbumMediaListFragment.onMessageEvent2(event: MediaEvent) {
    // Entries in event.medias that are not Media are ignored in every step below.
    val allMediaItemList = event.medias.filterIsInstance<Media>()
    mediaViewModel.removeMedias(allMediaItemList)
    var findPosition = 0
    val groups = mediaAdapter.groups
    for (photo in allMediaItemList) {
        // The adapter position is looked up before the photo is removed from its group.
        findPosition = mediaAdapter.indexOfPhoto(photo)
        for (group in groups) {
            val iterator = group.photos.iterator()
            while (iterator.hasNext()) {
                // Matches are found by id, and break stops scanning this group after the first
                // match, but later groups are still searched.
                if ((iterator.next() as Media).id == photo.id) {
                    (group.photos as MutableList<Media>).remove(photo)
                    mediaAdapter.notifyItemRangeRemoved(findPosition, 1)
                    break
                }
            }
        }
    }

    // Groups left without any media after the removals above
    val emptyGroups = withContext(Dispatchers.Default) { groups.filter { it.photos.isEmpty() } }
    // Each header position is looked up before its group leaves the list, and each header gets its
    // own notification.
    for (index in emptyGroups) {
        val groupPosition = mediaAdapter.findHeaderPosition(index.date)
        (groups as MutableList<PhotoGroup<*>>).remove(index)
        mediaAdapter.notifyItemRangeRemoved(groupPosition, 1)
    }
}
