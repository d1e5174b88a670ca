package viewer

import androidx.recyclerview.widget.RecyclerView
import com.elnolix.base.bean.Photo
import com.elnolix.base.media.imageviewer.ViewerItemListener
import com.elnolix.base.media.imageviewer.widgets.PhotoView2
import com.elnolix.base.media.imageviewer.widgets.SubsamplingScaleImageView2
import com.elnolix.base.media.imageviewer.widgets.video.ExoVideoView2

/** The viewer's image loader: fills a page's view with its photo or video. */
interface BackupSettingFragment {
    fun loadSubsampling(view: SubsamplingScaleImageView2, photo: Photo, viewHolder: RecyclerView.ViewHolder)

    fun loadImage(view: PhotoView2, photo: Photo, viewHolder: RecyclerView.ViewHolder)

    fun loadVideo(view: ExoVideoView2, photo: Photo, viewHolder: RecyclerView.ViewHolder, callback: ViewerItemListener)
}
