/*
 * Keys the found media by id and returns what filterMedias gives back; when ids repeat, the later
 * item wins.
 */
package com.elnolix.app.album.fragment

import com.elnolix.base.album.domain.model.Media
import java.util.concurrent.CopyOnWriteArrayList

private fun filteredMedias(
    fragment: AlbumMediaListFragment,
    findItems: CopyOnWriteArrayList<Media>
) =
    fragment.backupPhotosViewModel
        .filterMedias(findItems.associateBy<Media, Any?> { it.id })
