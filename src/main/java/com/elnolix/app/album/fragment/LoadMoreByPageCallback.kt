/*
 * Passes a loaded page of photo groups to the fragment, together with the grid's current span
 * count.
 */
package com.elnolix.app.album.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.elnolix.android.files.file.FileItem
import com.elnolix.app.album.bean.PhotoGroup

internal class LoadMoreByPageCallback(private val fragment: AlbumFileItemListFragment) : (List<PhotoGroup<FileItem>>?) -> Unit {
    override fun invoke(list: List<PhotoGroup<FileItem>>?) {
        // A null page is ignored and nothing is submitted.
        list?.let {
            // The layout manager must be a GridLayoutManager here, or the cast throws.
            fragment.submitWithEmpty(it, (fragment.recyclerView.layoutManager as GridLayoutManager).spanCount)
        }
    }
}
