/*
 * Submits the groups to the fragment's list with the grid's span count and no tag; null groups go
 * straight to submitWithEmpty.
 */
package com.elnolix.app.album.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.elnolix.app.album.bean.PhotoGroup
import com.elnolix.base.album.domain.model.Media

class SubmitGroupsLambda1(
    private val fragment: AlbumMediaListFragment
) : Function1<List<PhotoGroup<Media>>?, Unit> {

    override fun invoke(groups: List<PhotoGroup<Media>>?) {

        val layoutManager =
            fragment.recyclerView.layoutManager as GridLayoutManager

        // spanIndex holds the span count, for example 4 for a four-column grid.
        val spanIndex = layoutManager.spanCount

        fragment.submitWithEmpty(
            groups,
            spanIndex
        )
    }

}
