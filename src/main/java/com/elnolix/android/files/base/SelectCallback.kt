package com.elnolix.android.files.base

import androidx.lifecycle.Observer
import com.elnolix.android.files.navigation.StorageItem

/** Hands each new storage list to the fragment. */
class SelectCallback(private val fragment: FilePermissionFragment, private val kind: Int) : Observer<List<StorageItem>> {
    override fun onChanged(value: List<StorageItem>) {
        fragment.onStorageListReady(value)
    }
}
