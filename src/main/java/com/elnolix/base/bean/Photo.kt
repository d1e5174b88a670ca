/*
 * Serializable contract for media items: read-only accessors plus two mutators for selection and
 * status.
 */
package com.elnolix.base.bean

import android.net.Uri
import com.elnolix.base.enums.MediaStatus
import java.io.Serializable

interface Photo : Serializable {
    fun id(): Long
    fun mediaUri(): Uri?
    fun sortTime(): Long
    fun extra(): Any
    fun isSelected(): Boolean
    fun setIsSelected(select: Boolean)
    fun isAlbumMedia(): Boolean
    /**
     * Takes a status and returns Unit, acting as a setter.
     */
    fun mediaStatus(mediaStatus: MediaStatus)
    fun itemType(): Int
    fun filePath(): String?
}
