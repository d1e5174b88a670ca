/*
 * Builds a callback that resets the grid layout and then submits a new group list.
 */
package com.elnolix.app.album.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.elnolix.app.album.bean.PhotoGroup
import com.elnolix.base.album.domain.model.Media

/**
 * Each call creates a new GridLayoutManager with the given span count and span lookup, then passes
 * the list, which may be null, and block to submitWithEmpty.
 */
internal fun AlbumMediaListFragment.groupByTypeListener(spanCount: Int, block: () -> Unit): (List<PhotoGroup<Media>>?) -> Unit = { list ->
    val manager = GridLayoutManager(requireActivity(), spanCount)
    manager.spanSizeLookup =
        PhotoPageSpanSizeLookupWithCount(this, spanCount, 1)
    recyclerView.layoutManager = manager
    this.submitWithEmpty(list, spanCount, onSubmitted = block)
}
