/*
 * Holds a media list and an error string as an immutable, parcelable state snapshot.
 */
package com.elnolix.base.album.viewmodel

import android.os.Parcelable
import com.elnolix.base.album.domain.model.Media
import kotlinx.parcelize.Parcelize

@Parcelize
data class MediaState(
    val media: List<Media> = emptyList(),
    val error: String = ""
) : Parcelable
