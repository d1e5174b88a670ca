/*
 * Album row in the Room table albumitem, keyed by id, that can pass between components as
 * Parcelable or Serializable. Only count and selected are mutable, and they default to 0 and true.
 */
package com.elnolix.base.bean

import android.net.Uri
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "albumitem")
data class Album(
    @PrimaryKey
    val id: Long = 0,
    val relativePath: String,
    val label: String,
    val uri: Uri,
    val mimeType: String,
    val pathToThumbnail: String,
    val timestamp: Long,
    var count: Long = 0,
    var selected:Boolean = true
) : Parcelable, Serializable
