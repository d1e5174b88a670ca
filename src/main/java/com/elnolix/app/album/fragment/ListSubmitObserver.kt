/*
 * Reloads the fragment from a submitted list, first cancelling any pending loadItems job so that a
 * stale paged load cannot submit its groups after the reload.
 */
package com.elnolix.app.album.fragment

import androidx.lifecycle.lifecycleScope
import com.elnolix.android.files.file.FileItem
import kotlinx.coroutines.launch

internal class ListSubmitObserver(private val fragment: AlbumFileItemListFragment) :
    (List<FileItem>) -> Unit {

    override fun invoke(items: List<FileItem>) {
        // 重新加载数据。
        fragment.job?.cancel()
        fragment.lifecycleScope.launch {
            fragment.reloadItems(items)
        }
    }

}
