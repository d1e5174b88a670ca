/*
 * Rebuilds the grid from the full item list after a submit. Unlike loadItems, it does not trim to
 * a page, does not drop cached items, passes no groupBy and has no exception handling.
 */
package com.elnolix.app.album.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.elnolix.android.files.file.FileItem
import com.elnolix.android.files.navigation.StorageVolumes
import com.elnolix.app.album.bean.PhotoGroup
import unnamed.LoadingSnackbar as LoadingDialogHolder
import util.LiveDataUtils.getValueCompat

internal suspend fun AlbumFileItemListFragment.reloadItems(items: List<FileItem>) {
    val volume = getValueCompat(StorageVolumes.volumes).firstOrNull()
    initSetupView(volume)
    if (volume == null) {
        showNoDetectDrive()
    } else {
        val filterType = filterViewModel.filterTypeLiveData.value
        items.updateList(filterType = filterType) { groups: List<PhotoGroup<FileItem>>? ->
            val spanCount = (recyclerView.layoutManager as GridLayoutManager).spanCount
            submitWithEmpty(groups, spanCount)
            // The loading dialog is dismissed only after the groups are submitted, and then its
            // shared reference is cleared.
            LoadingDialogHolder.loadingDialog?.dismiss()
            LoadingDialogHolder.loadingDialog = null
        }
    }
}
