/*
 * Rebuilds the album list when the grouping changes. The current files, filter type and span count
 * for the new grouping are read on the calling thread. They are then handed to updateList in the
 * fragment's lifecycle scope, along with a callback built from the span count and a scroll action
 * for data's photo.
 */
package com.elnolix.app.album.fragment

import androidx.lifecycle.lifecycleScope
import com.elnolix.app.album.viewmodel.GroupByData
import kotlinx.coroutines.launch

internal class AlbumFileItemListFragmentInitData6(
    private val fragment: AlbumFileItemListFragment,
) : (GroupByData) -> Unit {
    override fun invoke(data: GroupByData) {
        val groupBy = data.groupBy
        val action = ScrollToPhotoAction(data, fragment)
        val spanCount = BaseAlbumPhotoPageFragment.getSpanCount(groupBy)
        // These are read before the launch, so the refresh uses the items and filter as they stood
        // when the grouping changed.
        val files = fragment.fileItemsViewmodel.currentItems
        val type = fragment.filterViewModel.filterTypeLiveData.value
        val onUpdate = UpdateGroupByTypeLambda(
            fragment,
            spanCount,
            action
        )
        val photo = data.photo

        fragment.lifecycleScope.launch {
            updateList(
                files = files,
                fragment = fragment,
                photo = photo,
                type = type,
                onUpdate = onUpdate,
            )
        }
    }
}
