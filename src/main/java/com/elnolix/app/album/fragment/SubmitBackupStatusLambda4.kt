/*
 * Submits the groups to the fragment's list with the grid's current span count and the
 * "UPDATE_BACKUP_STATUS" tag; null groups are passed on to submitWithEmpty as they are.
 */
package com.elnolix.app.album.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.elnolix.app.album.bean.PhotoGroup
import com.elnolix.base.album.domain.model.Media

class SubmitBackupStatusLambda4(
    private val fragment: AlbumMediaListFragment
) : Function1<List<PhotoGroup<Media>>?, Unit> {

    override fun invoke(groups: List<PhotoGroup<Media>>?) {

        // The cast fails if the layout manager is null or is not a GridLayoutManager.
        val layoutManager =
            fragment.recyclerView.layoutManager as GridLayoutManager

        val spanIndex = layoutManager.spanCount

        fragment.submitWithEmpty(
            groups,
            spanIndex,
            "UPDATE_BACKUP_STATUS"
        )
    }

}
