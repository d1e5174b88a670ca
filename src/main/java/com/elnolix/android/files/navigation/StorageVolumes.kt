package com.elnolix.android.files.navigation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.storage.StorageManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.router.AppContextHolder
import java.io.File

/**
 * The mounted storage volumes of the device, as live lists that the file screens observe: all of
 * them, and the removable ones that can take a backup. Both are refreshed on mount and unmount.
 */
object StorageVolumes {
    private val storageItems = MutableLiveData<List<StorageItem>>(emptyList())

    private val removableVolumes = MutableLiveData<List<StorageVolumeItem>>(emptyList())

    /** The removable mounted volumes, in the system's order; the first is the backup drive. */
    @JvmField
    val volumes: LiveData<List<StorageVolumeItem>> = removableVolumes

    private var receiverRegistered = false

    @JvmStatic
    fun getInstance(): MutableLiveData<List<StorageItem>> {
        ensureLoaded()
        return storageItems
    }

    /** Reads the mounted volumes again and posts both lists. */
    @JvmStatic
    fun load() {
        val context = AppContextHolder.context?.applicationContext ?: return
        val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        val items = ArrayList<StorageVolumeItem>()
        val removable = ArrayList<StorageVolumeItem>()
        for (volume in storageManager.storageVolumes) {
            if (volume.state != android.os.Environment.MEDIA_MOUNTED) {
                continue
            }
            val directory: File = app.files.proxy.StorageVolumes.resolveDirectory(volume) ?: continue
            val item = StorageVolumeItem(volume, directory.path)
            items.add(item)
            if (volume.isRemovable && !volume.isPrimary) {
                removable.add(item)
            }
        }
        storageItems.postValue(items)
        removableVolumes.postValue(removable)
    }

    @Synchronized
    private fun ensureLoaded() {
        if (receiverRegistered) {
            return
        }
        val context = AppContextHolder.context?.applicationContext ?: return
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_MEDIA_MOUNTED)
            addAction(Intent.ACTION_MEDIA_UNMOUNTED)
            addAction(Intent.ACTION_MEDIA_EJECT)
            addAction(Intent.ACTION_MEDIA_REMOVED)
            addAction(Intent.ACTION_MEDIA_BAD_REMOVAL)
            addDataScheme("file")
        }
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                load()
            }
        }, filter)
        receiverRegistered = true
        load()
    }

    init {
        ensureLoaded()
    }
}
