/*
 * Receives a loaded page of photo groups and passes it to the fragment along with the grid's
 * current span count; a null list is ignored.
 */
package com.elnolix.app.album.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.elnolix.app.album.bean.PhotoGroup
import com.elnolix.base.album.domain.model.Media

private class AlbumMediaListFragmentLoadMoreByPage1(
    private val fragment: AlbumMediaListFragment
) : (List<PhotoGroup<Media>>?) -> Unit {
    override fun invoke(it: List<PhotoGroup<Media>>?) {
        if (it != null) {
            // The recycler view's layout manager must be a GridLayoutManager, or this cast throws.
            val layoutManager = fragment.recyclerView.layoutManager as GridLayoutManager
            fragment.submitWithEmpty(it, layoutManager.spanCount)
        }
    }
}
