/*
 * Walks the storages and, for each volume item with a resolvable directory, reads the total space
 * of that path. Other item kinds are skipped, and a null list does nothing.
 */
package com.elnolix.app.filemanager.fragment

import com.elnolix.android.files.navigation.StorageItem
import com.elnolix.android.files.navigation.StorageVolumeItem
import app.files.proxy.StorageVolumes
import java.io.File

internal fun computeStorageSizes(storages: List<StorageItem>?) {
    storages?.forEach { storageItem ->
        if (storageItem is StorageVolumeItem) {
            storageItem.getStorageVolume()?.let { StorageVolumes.resolveDirectory(it) }?.path.let { path ->
                // The size is read but not used further.
                val totalSize = File(path ?: "").totalSpace
            }
        }
    }
}
