package com.elnolix.android.files.navigation

import android.content.Context
import android.text.format.Formatter
import java.io.File
import java.io.Serializable

/** A storage as the file screens list it: an id, its root path and its sizes in bytes. */
abstract class StorageItem : Serializable {
    /** Stable while the storage stays mounted; selection lists hold it as a string. */
    abstract val id: Long

    abstract val path: String

    /** Sizes are read from the file system on each call, so they follow copies onto the storage. */
    val totalSize: Long
        get() = File(path).totalSpace

    val freeSize: Long
        get() = File(path).usableSpace

    val usageSize: Long
        get() = (totalSize - freeSize).coerceAtLeast(0L)

    abstract fun getTitle(context: Context): String

    fun getTotalSizeString(context: Context): String = Formatter.formatFileSize(context, totalSize)

    fun getUsageSizeString(context: Context): String = Formatter.formatFileSize(context, usageSize)

    fun getFreeSizeString(context: Context): String = Formatter.formatFileSize(context, freeSize)
}
