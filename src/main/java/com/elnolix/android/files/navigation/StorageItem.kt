package com.elnolix.android.files.navigation

/** A storage volume as the file screens list it: its root path and sizes in bytes. */
data class StorageItem(val path: String, val totalSize: Long, val freeSize: Long)
