/*
 * ARouter provider contract for media. It loads a thumbnail by numeric id into an ImageView, tests
 * a path against an AllowedMediaType, and opens a photo page for a selected Photo out of an
 * untyped list, within a given album photo-page fragment.
 */
package com.elnolix.base.router.service

import android.widget.ImageView
import com.alibaba.android.arouter.facade.template.IProvider
import com.elnolix.app.album.fragment.BaseAlbumPhotoPageFragment
import com.elnolix.base.bean.Photo
import com.elnolix.base.enums.AllowedMediaType

interface IMediaService :
    IProvider {

    fun loadThumbnail(id: Long, imageView: ImageView)

    fun isAllowedMedia(
        path: String,
        allowedMediaType: AllowedMediaType
    ): Boolean

    fun openPhotoPage(photos: List<*>, selectedPhoto: Photo, fragment: BaseAlbumPhotoPageFragment)
}
