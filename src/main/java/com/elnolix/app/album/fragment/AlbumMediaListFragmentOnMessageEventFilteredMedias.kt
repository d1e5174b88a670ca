package com.elnolix.app.album.fragment

import com.elnolix.base.album.domain.model.Media
import java.util.concurrent.CopyOnWriteArrayList

private fun filteredMedias(
    fragment: AlbumMediaListFragment,
    findItems: CopyOnWriteArrayList<Media>
) =
    fragment.getBackupPhotosViewModel()
        .filterMedias(findItems.associateBy { it.id })
