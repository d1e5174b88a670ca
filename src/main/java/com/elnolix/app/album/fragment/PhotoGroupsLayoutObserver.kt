/*
 * Submits grouped photos, or null, to the fragment using the grid's current span count.
 */
package com.elnolix.app.album.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.elnolix.android.files.file.FileItem
import com.elnolix.app.album.bean.PhotoGroup

internal class PhotoGroupsLayoutObserver(private val fragment: AlbumFileItemListFragment) :
    (List<PhotoGroup<FileItem>>?) -> Unit {

    override fun invoke(groups: List<PhotoGroup<FileItem>>?) {
        // The cast fails if the layout manager is not a GridLayoutManager.
        val spanCount = (fragment.recyclerView.layoutManager as GridLayoutManager).spanCount
        fragment.submitWithEmpty(groups, spanCount)
    }

}
