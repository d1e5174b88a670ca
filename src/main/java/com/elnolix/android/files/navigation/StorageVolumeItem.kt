package com.elnolix.android.files.navigation

import android.content.Context
import android.os.storage.StorageVolume

/**
 * A mounted storage volume of the device. The platform volume is not serializable, so it is null
 * in a copy read back from a Serializable extra; the path stays.
 */
class StorageVolumeItem(
    @Transient val storageVolume: StorageVolume?,
    override val path: String,
) : StorageItem() {
    override val id: Long = path.hashCode().toLong()

    @JvmName("getStorageVolume2")
    fun getStorageVolume(): StorageVolume? = storageVolume

    /** The volume's name as the system describes it, such as "USB drive"; the path without one. */
    fun getName(context: Context): String = storageVolume?.getDescription(context) ?: path

    override fun getTitle(context: Context): String = getName(context)

    override fun equals(other: Any?): Boolean = other is StorageVolumeItem && other.path == path

    override fun hashCode(): Int = path.hashCode()
}
