package com.elnolix.android.files.navigation

import androidx.lifecycle.MutableLiveData

/** The storage volumes of the device, as a live list that the file screens observe. */
object StorageVolumes {
    private val volumes = MutableLiveData<List<StorageItem>>(emptyList())

    @JvmStatic
    fun getInstance(): MutableLiveData<List<StorageItem>> = volumes
}
