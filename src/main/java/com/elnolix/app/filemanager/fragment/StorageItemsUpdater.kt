/*
 * Shows the list, hides the empty view and submits the wrappers to the adapter, reversing what the
 * empty branch of onVolumeChanged sets.
 */
package com.elnolix.app.filemanager.fragment

import androidx.core.view.isVisible
import com.elnolix.app.filemanager.entity.StorageItemWrapper

internal fun SelectStorageFragment.updateVolumeItems(items: List<StorageItemWrapper>) {
    recyclerView.isVisible = true
    emptyView.isVisible = false
    mAdapter.submitList(items)
}
