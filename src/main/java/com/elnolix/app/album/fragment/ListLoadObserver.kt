/*
 * Launches loadItems for each new list in the fragment's lifecycle scope, unless the fragment is
 * not selected.
 */
package com.elnolix.app.album.fragment

import androidx.lifecycle.lifecycleScope
import com.elnolix.android.files.file.FileItem
import kotlinx.coroutines.launch

internal class ListLoadObserver(private val fragment: AlbumFileItemListFragment) :
    (List<FileItem>) -> Unit {
    override fun invoke(items: List<FileItem>) {
        if (!fragment.isFragmentSelected) {
            return
        }
        // 加载数据。
        fragment.job = fragment.lifecycleScope.launch {
            fragment.loadItems(items)
        }
    }
}
