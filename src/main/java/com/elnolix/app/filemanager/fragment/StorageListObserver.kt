/*
 * Observer callback that launches onVolumeChanged in the fragment's lifecycleScope, so the work is
 * cancelled with the fragment. Each emission starts its own coroutine.
 */
package com.elnolix.app.filemanager.fragment

import androidx.lifecycle.lifecycleScope
import com.elnolix.android.files.navigation.StorageItem
import kotlinx.coroutines.launch

internal class StorageListObserver(private val fragment: SelectStorageFragment
) : Function1<List<StorageItem>?, Unit> {
    override fun invoke(storages: List<StorageItem>?) {
        fragment.lifecycleScope.launch {
            fragment.onVolumeChanged(storages)
        }
    }
}
