/*
 * Submits grouped photos using the grid's span count, then dismisses the shared loading dialog if
 * one is open.
 */
package com.elnolix.app.album.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.elnolix.android.files.file.FileItem
import com.elnolix.app.album.bean.PhotoGroup
import unnamed.LoadingSnackbar as LoadingDialogHolder

internal class PhotoGroupsObserver(private val fragment: AlbumFileItemListFragment) :
    (List<PhotoGroup<FileItem>>?) -> Unit {

    override fun invoke(groups: List<PhotoGroup<FileItem>>?) {
        val spanCount = (fragment.recyclerView.layoutManager as GridLayoutManager).spanCount
        fragment.submitWithEmpty(groups, spanCount)
        LoadingDialogHolder.loadingDialog?.dismiss()
        // Clearing the shared reference releases the dismissed dialog and stops later calls from
        // dismissing it again.
        LoadingDialogHolder.loadingDialog = null
    }

}
