package com.elnolix.app.album.fragment

import com.elnolix.app.album.viewmodel.GroupByData
import com.tencent.mars.xlog.Log

/**
 * Scrolls the album list to the first media of the newly selected group.
 *
 * @param groupByData The new grouping data, used to retrieve the anchor media to scroll to.
 */
class ScrollToGroupPosition(
    private val groupByData: GroupByData,
    private val fragment: AlbumMediaListFragment,
) : () -> Unit {

    /**
     * Does nothing when the grouping carries no anchor photo. The position is looked up only after
     * the new groups are submitted.
     */
    override fun invoke() {
        groupByData.photo
            ?.let { photo ->
                val position = fragment.mediaAdapter.indexOfPhoto(photo)

                Log.d(TAG, "groupMediasByDate position: $position")

                fragment.scrollToPosition(position)
            }
    }

    companion object {
        private const val TAG = "AlbumMediaListFragment"
    }
}
