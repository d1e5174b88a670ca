package com.elnolix.base.album.domain.model

import android.net.Uri
import android.os.Parcelable
import com.elnolix.base.bean.Photo
import com.elnolix.base.enums.MediaStatus
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/** One image or video of the phone's MediaStore (built by MediaQueries.toMedia), with its backup status. */
@Parcelize
data class Media(
    val id: Long = 0,
    val label: String,
    val uri: Uri,
    val path: String,
    val relativePath: String,
    val albumID: Long,
    val albumLabel: String,
    /** date_modified, in seconds. */
    val timestamp: Long,
    val expiryTimestamp: Long? = null,
    /** datetaken, in milliseconds. */
    val takenTimestamp: Long? = null,
    val fullDate: String,
    val mimeType: String,
    var mediaStatus: MediaStatus = MediaStatus.TO_BACKUP,
    val trashed: Int = 0,
    val duration: String? = null,
    var selected: Boolean = false
) : Parcelable, Photo {

    @IgnoredOnParcel
    val isImage: Boolean
        get() = mimeType.startsWith("image/")

    @IgnoredOnParcel
    val isVideo: Boolean
        get() = mimeType.startsWith("video/")

    override fun id(): Long = id

    override fun mediaUri(): Uri = uri

    /** The time the grids sort and group by, in milliseconds: when taken, else when last modified. */
    override fun sortTime(): Long = takenTimestamp?.takeIf { it > 0 } ?: (timestamp * 1000)

    /** What besides the id tells two versions of an item apart in list diffs. */
    override fun extra(): Any = mediaStatus

    override fun isSelected(): Boolean = selected

    override fun setIsSelected(select: Boolean) {
        selected = select
    }

    override fun isAlbumMedia(): Boolean = true

    override fun mediaStatus(mediaStatus: MediaStatus) {
        this.mediaStatus = mediaStatus
    }

    override fun itemType(): Int = if (isVideo) 1 else 0

    override fun filePath(): String = path
}
