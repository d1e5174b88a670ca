/*
 * Passes the compared media map through the backup view model's filterMedias and returns the
 * result cast to a nullable map.
 */
package com.elnolix.app.album.fragment

import com.elnolix.base.album.domain.model.Media

class FilteredMediasBuilder(
    private val fragment: AlbumMediaListFragment,
    private val comparedData: Map<Long, Media>
) {

    suspend fun filter(): Map<Long, Media>? {
        return fragment.backupPhotosViewModel.filterMedias(comparedData) as Map<Long, Media>?
    }
}
