package com.elnolix.app.album.bean

import com.elnolix.base.bean.Photo

/** The photos of one date header in the album grids (date is the header text from AlbumUtil.formatGroupDate). */
data class PhotoGroup<T : Photo>(val date: String, val photos: List<T>)
