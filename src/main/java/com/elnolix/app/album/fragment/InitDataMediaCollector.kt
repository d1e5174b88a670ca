/*
 * Refreshes the fragment's media list when the pending media change. invoke ignores the map it is
 * passed and reads the current MediaState instead.
 */
package com.elnolix.app.album.fragment

import com.elnolix.base.album.domain.model.Media
import com.elnolix.base.album.viewmodel.MediaState
import com.elnolix.base.enums.AllowedMediaType
import com.elnolix.base.enums.GroupByType

class InitDataMediaCollector(
    private val fragment: AlbumMediaListFragment
) {

    suspend operator fun invoke(map: Map<*, *>?) {

        // Nothing is refreshed while the fragment is not selected or while it is grouped by YEAR.
        if (!fragment.isFragmentSelected) return

        if (fragment.groupByType == GroupByType.YEAR) return

        val currentState =
            fragment.mediaViewModel.stateFlow.value as MediaState

        val medias = currentState.media

        // An empty media list leaves the shown list as it is.
        if (medias.isNotEmpty()) {

            // An unset filter counts as BOTH.
            val type =
                fragment.filterViewModel.mediaType.value ?: AllowedMediaType.BOTH

            fragment.updateList(
                medias,
                type,
                RefreshBackupStatusGroups(fragment)
            )
        }
    }
}
