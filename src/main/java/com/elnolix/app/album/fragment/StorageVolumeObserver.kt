package com.elnolix.app.album.fragment

import com.elnolix.android.files.navigation.StorageVolumes
import livedata.valueCompat

internal class StorageVolumeObserver(private val fragment: AlbumFileItemListFragment) : (Boolean) -> Unit {

    override fun invoke(connected: Boolean) {
        // A disconnect is ignored here; only a connect sets up the view again.
        if (connected) {
            val volume = com.bumptech.glide.d_2.Y(StorageVolumes.volumesLiveData.valueCompat())
            fragment.initSetupView(volume)
        }
    }

}
