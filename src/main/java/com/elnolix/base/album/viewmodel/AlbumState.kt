/*
 * Holds an album list and an error message as an immutable, parcelable state snapshot.
 */
package com.elnolix.base.album.viewmodel

import android.os.Parcelable
import com.elnolix.base.bean.Album
import kotlinx.parcelize.Parcelize

@Parcelize
data class AlbumState(
    val albums: List<Album> = emptyList(),
    val error: String = ""
) : Parcelable
