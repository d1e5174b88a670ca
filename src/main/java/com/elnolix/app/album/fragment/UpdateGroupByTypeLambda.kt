/*
 * Function object that, for each grouped list, installs a fresh grid layout with the given column
 * count and span lookup on the fragment's RecyclerView, then submits the list with the completion
 * block.
 */
package com.elnolix.app.album.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.elnolix.android.files.file.FileItem
import com.elnolix.app.album.bean.PhotoGroup
import kotlin.jvm.internal.Lambda

class UpdateGroupByTypeLambda(
    private val fragment: AlbumFileItemListFragment,
    private val spanCount: Int,
    private val block: () -> Unit
) : Lambda<Unit>(1), Function1<List<PhotoGroup<FileItem>>?, Unit> {

    override fun invoke(list: List<PhotoGroup<FileItem>>?) {

        // 创建一个 GridLayoutManager，并设置它的列数
        val gridLayoutManager = GridLayoutManager(fragment.requireActivity(), spanCount)
        gridLayoutManager.spanSizeLookup = PhotoPageSpanSizeLookupWithCount(
            fragment,
            spanCount,
            0
        )
        // Set before submitWithEmpty so the submitted list is laid out with this grid.
        fragment.recyclerView.layoutManager = gridLayoutManager
        fragment.submitWithEmpty(list, spanCount, block)
    }
}
