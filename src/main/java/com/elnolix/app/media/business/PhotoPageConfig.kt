package com.elnolix.app.media.business

import android.text.format.DateFormat
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.elnolix.app.album.fragment.BaseAlbumPhotoPageFragment
import com.elnolix.app.media.R
import com.elnolix.base.album.domain.model.Media
import com.elnolix.base.bean.Photo
import com.elnolix.base.media.imageviewer.ImageViewerDialogFragment
import com.elnolix.base.router.interfaces.BottomViewRouter
import com.elnolix.base.router.service.IAlbumService
import org.slf4j.helpers.c_2
import router.ServiceRouter
import viewerconfig.ViewerCallback

/**
 * The album page's settings for the viewer it opens: while [enabled] (until [fragment], the album
 * page, is destroyed) each page shown gets its date and time in the header, the back arrow closes
 * the viewer, and the album's bottom bar (backup, save, delete) is bound to the photo.
 */
class PhotoPageConfig : ViewerCallback, DefaultLifecycleObserver {
    var enabled = false
    var fragment: BaseAlbumPhotoPageFragment? = null

    override fun onDestroy(owner: LifecycleOwner) {
        enabled = false
        fragment = null
    }

    override fun onPageSelected(
        fragment: ImageViewerDialogFragment, photo: Photo, holder: RecyclerView.ViewHolder,
        controls: View, next: (List<Photo>) -> Unit
    ) {
        if (!enabled) return
        val time = photo.sortTime()
        controls.findViewById<TextView>(R.id.media_viewer_date)?.text =
            DateFormat.getMediumDateFormat(controls.context).format(time)
        controls.findViewById<TextView>(R.id.media_viewer_time)?.text =
            DateFormat.getTimeFormat(controls.context).format(time)
        controls.findViewById<View>(R.id.media_viewer_back_view)?.let { back ->
            c_2.e(back) { fragment.onViewerCleared() }
        }
        ServiceRouter.getService(IAlbumService::class.java)
            .createAlbumFragment(fragment, controls as FrameLayout)?.let { bar ->
                // The bar's buttons act on this page's photo: a phone item backs up or deletes,
                // a drive item saves or deletes; a deletion moves the pager on ([next]).
                if (photo is Media) BottomViewRouter.showMediaListBottomView(bar, fragment, photo, next)
                else BottomViewRouter.showFileItemBottomView(bar, fragment, photo, next)
                bar.bindPhoto(photo)
            }
    }
}
