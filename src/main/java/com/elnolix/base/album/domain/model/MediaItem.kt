package com.elnolix.base.album.domain.model

/**
 * A row of a media list: a date header with its media, or one media. HeaderCreator and
 * MediaViewItemCreator read them back from a parcel.
 */
sealed class MediaItem {
    abstract val key: String?

    data class Header(override val key: String?, val text: String?, val data: List<Media>) : MediaItem()

    data class MediaViewItem(override val key: String?, val media: Media) : MediaItem()
}
