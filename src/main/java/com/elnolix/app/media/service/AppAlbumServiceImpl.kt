/*
 * Implements the media service registered under the app media route. It opens a full-screen photo
 * viewer from an album page, records thumbnail ids against image views, and filters MIME types by
 * the allowed media kind. openPhotoPage bundles the clicked photo and list, a loader, an id
 * registry and a lifecycle-observed page config into static fields on c_2, then shows
 * ImageViewerDialogFragment. Those fields are filled only while c_2.c is false and are reset if
 * the dialog cannot be shown. loadThumbnail must run on the main thread and writes into
 * ViewIdRegistry's shared map, keyed by view.
 */
package com.elnolix.app.media.service

import android.content.Context
import android.os.Looper
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.elnolix.app.album.fragment.BaseAlbumPhotoPageFragment
import com.elnolix.app.media.business.PhotoPageConfig
import com.elnolix.base.bean.Photo
import com.elnolix.base.enums.AllowedMediaType
import com.elnolix.base.media.imageviewer.ImageViewerDialogFragment
import com.elnolix.base.router.service.IMediaService
import com.tencent.mars.xlog.Log
import k4.ClickedPhotoData
import listener.ViewDetachListener
import photo.loader.SimpleImageLoader
import org.slf4j.helpers.c_2
import registry.ViewIdRegistry

@Route(path = "/appMedia/app_media", name = "图片视频模块")
class AppAlbumServiceImpl : IMediaService {
    override fun openPhotoPage(
        dataList: List<*>,
        clickedData: Photo,
        fragment: BaseAlbumPhotoPageFragment
    ) {
        Log.d(
            "AppAlbumServiceImpl",
            "clickedData path: ${clickedData.filePath()}"
        )
        val context = fragment.context
        val clickedPhotoData = ClickedPhotoData()
        clickedPhotoData.clickedPhoto = clickedData
        clickedPhotoData.photoList = dataList
        val imageLoader = SimpleImageLoader()
        val viewIdRegistry = ViewIdRegistry()

        val pageConfig = PhotoPageConfig()
        pageConfig.enabled = true
        pageConfig.fragment = fragment
        // Registering the config as an observer ties it to the album fragment's lifecycle; the
        // same object also fills two of the static slots below.
        fragment.lifecycle.addObserver(pageConfig)
        pageConfig.enabled = true

        // A call made while c_2.c is already true does nothing, so the fields of a viewer that is
        // already open are not overwritten. A context that is not a FragmentActivity also shows
        // nothing.
        if (!c_2.c) {
            val activity = context as? FragmentActivity
            if (activity != null) {
                if (c_2.c) {
                    throw IllegalStateException()
                }
                c_2.d = imageLoader
                c_2.e = clickedPhotoData
                c_2.f = viewIdRegistry
                c_2.c = true
                c_2.g = pageConfig
                c_2.h = pageConfig
                val dialog: DialogFragment = ImageViewerDialogFragment()
                val fragmentManager: FragmentManager? = activity.supportFragmentManager
                // Showing a DialogFragment after the manager has saved its state would throw, so
                // this check comes after the fields are set and before show().
                if (fragmentManager == null || fragmentManager.isStateSaved) {
                    // the viewer cannot be shown, so clear the shared viewer state again
                    c_2.c = false
                    c_2.d = null
                    c_2.e = null
                    c_2.f = null
                    c_2.g = null
                    c_2.h = null
                } else {
                    dialog.show(fragmentManager, ImageViewerDialogFragment::class.java.simpleName)
                }
            }
        }

    }

    override fun init(context: Context) {

    }

    override fun loadThumbnail(
        id: Long,
        target: ImageView
    ) {
        // require throws IllegalArgumentException when this is called off the main thread, because
        // it touches the view and the shared registry map.
        require(Looper.myLooper() == Looper.getMainLooper())
        // remember the id bound to the view while it is attached
        if (target.isAttachedToWindow) {
            // Only an attached view gets a listener and a map entry; a detached target is left
            // unchanged.
            target.addOnAttachStateChangeListener(ViewDetachListener(target, 3))
            ViewIdRegistry.viewIds[target] = id
        }
    }

    override fun isAllowedMedia(mimeType: String, type: AllowedMediaType): Boolean {
        val isImage = mimeType.startsWith("image/")
        val isVideo = mimeType.startsWith("video/")
        // Matching is by prefix only: "image/png" counts as a photo and "video/mp4" as a video. A
        // type such as "audio/mpeg" is rejected in every mode, and any other enum value accepts
        // either prefix.
        return when (type) {
            AllowedMediaType.PHOTOS -> isImage
            AllowedMediaType.VIDEOS -> isVideo
            else -> isImage || isVideo // 全部
        }
    }
}
