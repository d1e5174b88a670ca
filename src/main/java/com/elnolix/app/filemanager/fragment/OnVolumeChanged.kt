/*
 * Turns an observed storage list into adapter wrappers, skipping ids found in removeList and
 * preselecting ids found in highlightList. When nothing is left, the confirm view is disabled and
 * an empty view shows a tip chosen by selectFrom. Otherwise sizes are computed on IO and the
 * wrappers are shown on Main.
 */
package com.elnolix.app.filemanager.fragment

import android.text.TextUtils
import androidx.core.view.isVisible
import com.elnolix.android.files.navigation.StorageItem
import com.elnolix.app.filemanager.R
import com.elnolix.app.filemanager.entity.StorageItemWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SelectStorageFragment.onVolumeChanged(storages: List<StorageItem>?) {
    val wrapperList = mutableListOf<StorageItemWrapper>()
    storages?.forEach { storageItem ->
        if (!removeList.contains(storageItem.id.toString())) {
            val defaultSelected = highlightList.contains(storageItem.id.toString())
            val itemWrapper = StorageItemWrapper(
                selected = highlightList.contains(storageItem.id.toString()),
                storageItem = storageItem
            )
            if (defaultSelected) {
                SelectStorageFragment.setConfirmViewEnable(this, itemWrapper)
            }
            wrapperList.add(itemWrapper)
        }
    }
    // A null storages list also lands here, because no wrappers are added.
    if (wrapperList.isEmpty()) {
        getConfirmView2().isEnabled = false
        recyclerView.isVisible = false
        emptyView.isVisible = true
        val noSourceTip = when {
            TextUtils.equals(selectFrom, "source") ->
                getString(R.string.app_filemanager_source_not_detected)

            // "album" shares the destination message; any other selectFrom value leaves no tip
            // text.
            TextUtils.equals(selectFrom, "destination") || TextUtils.equals(
                selectFrom,
                "album"
            ) -> getString(R.string.app_filemanager_destination_not_detected)

            else -> ""
        }
        emptyView.text = noSourceTip
    } else {
        withContext(Dispatchers.IO) {
            // This receives the full input list, including items filtered out by removeList.
            computeStorageSizes(storages)
        }
        withContext(Dispatchers.Main) {
            // The switch back to Main is needed because updateVolumeItems touches views.
            updateVolumeItems(wrapperList)
        }
    }
}
