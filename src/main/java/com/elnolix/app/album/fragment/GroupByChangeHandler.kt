package com.elnolix.app.album.fragment

import androidx.lifecycle.lifecycleScope
import com.elnolix.app.album.viewmodel.GroupByData
import com.elnolix.base.enums.GroupByType
import kotlinx.coroutines.launch

/**
 * Handles a change of grouping. Rebuilds the list with the span count for the new [GroupByType]
 * and then scrolls to the 1st media of the newly selected group.
 */
class GroupByChangeHandler(
    private val fragment: AlbumMediaListFragment,
):(GroupByData) -> Unit{

    override fun invoke(groupByData: GroupByData) {
        val groupByType = groupByData.groupBy
        val scrollToGroupPosition = ScrollToGroupPosition(groupByData, fragment)
        // Span count comes from the new grouping type, not from the layout manager, which the
        // other callbacks read.
        val spanCount = BaseAlbumPhotoPageFragment.getSpanCount(groupByType)
        // Media and filter are read on this call, before the coroutine launches.
        val medias = fragment.mediaViewModel.mediaState.value.media
        val allowedMediaType = fragment.filterViewModel.allowedMediaType.value

        // The scroll runs through onGroupsSubmitted, after the regrouped list is submitted, so the
        // position matches the new list.
        fragment.lifecycleScope.launch(block = UpdateList(
            medias = medias,
            allowedMediaType = allowedMediaType,
            onGroupsSubmitted = fragment.groupByTypeListener(
                spanCount,
                scrollToGroupPosition,
            ),
            fragment = fragment,
            photo = groupByData.photo,
        ))
    }
}
