/*
 * Callback for updateList after a filter change: it submits the rebuilt groups, which may be null,
 * with the grid's current span count and no payload, unlike the backup-status refresh callbacks.
 */
package com.elnolix.app.album.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.elnolix.app.album.bean.PhotoGroup
import com.elnolix.base.album.domain.model.Media

/**
 * Submits the already-filtered/grouped photo list to the adapter.
 */
class SubmitGroupsCallback(
    private val fragment: AlbumMediaListFragment,
) : (List<PhotoGroup<Media>>?) -> Unit {

    override fun invoke(list: List<PhotoGroup<Media>>?) {
        val layoutManager = fragment.recyclerView.layoutManager as GridLayoutManager
        val spanCount = layoutManager.spanCount

        fragment.submitWithEmpty(list, spanCount)
    }
}
