/*
 * On connection, re-runs initSetupView with the first known storage volume, or with null if there
 * is none. A disconnection is ignored.
 */
package com.elnolix.app.album.fragment

import com.elnolix.android.files.navigation.StorageVolumes
import util.LiveDataUtils.getValueCompat

internal class StorageVolumeObserver(private val fragment: AlbumFileItemListFragment) : (Boolean) -> Unit {

    override fun invoke(connected: Boolean) {
        if (connected) {
            val volume = getValueCompat(StorageVolumes.volumes).firstOrNull()
            fragment.initSetupView(volume)
        }
    }

}
