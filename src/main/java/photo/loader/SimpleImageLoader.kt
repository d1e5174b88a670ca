/*
 * Loads large images into a subsampling view through a three-entry LRU cache of ImageSource, and
 * other images into a PhotoView through Glide. For videos it shows a Glide-decoded first frame in
 * the item's ImageView, hides the video view and prepares it. Album media are keyed by media URI,
 * other photos by file path.
 */
package photo.loader

import android.app.Activity
import android.util.LruCache
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.davemorrissey.labs.subscaleview.ImageSource
import com.elnolix.app.media.R
import com.elnolix.base.bean.Photo
import com.elnolix.base.media.imageviewer.ViewerItemListener
import com.elnolix.base.media.imageviewer.widgets.PhotoView2
import com.elnolix.base.media.imageviewer.widgets.SubsamplingScaleImageView2
import com.elnolix.base.media.imageviewer.widgets.video.ExoVideoView2
import com.elnolix.base.media.imageviewer.widgets.video.VideoPlayerHelper
import com.tencent.mars.xlog.Log
import coroutine.CoroutineLauncher
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.bumptech.glide.request.RequestOptions
import viewer.BackupSettingFragment

internal class SimpleImageLoader : BackupSettingFragment, CoroutineScope {

    /**
     * The cache is shared by all instances. Adding a fourth key evicts the least recently used
     * one.
     */
    companion object {
        // Image sources of the most recently shown photos
        private val sourceCache = LruCache<String, ImageSource>(3)
    }

    /**
     * Coroutines started through this CoroutineScope run on the main dispatcher.
     */
    private val scope = CoroutineLauncher.createScope(Dispatchers.Main)
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun loadSubsampling(
        view: SubsamplingScaleImageView2,
        photo: Photo,
        viewHolder: RecyclerView.ViewHolder
    ) {
        Log.d("SimpleImageLoader", "subsamplingView, path: ${photo.filePath()}")
        val key = if (photo.isAlbumMedia()) {
            photo.mediaUri().toString()
        } else {
            photo.filePath()
        }
        // A null key leaves the view untouched. A cache hit reuses the stored ImageSource.
        var source = key?.let { sourceCache[it] }
        if (source != null) {
            view.setImage(source)
        } else {
            if (key != null) {
                source = ImageSource.uri(key)
                sourceCache.put(key, source)
                view.setImage(source)
            }
        }
    }

    override fun loadImage(view: PhotoView2, photo: Photo, viewHolder: RecyclerView.ViewHolder) {
        // Glide.with throws for a destroyed Activity, so the load is skipped. A context that is
        // not an Activity passes this check.
        if ((view.context as? Activity)?.run { isFinishing || isDestroyed } == true) return
        Log.d("SimpleImageLoader", "imageView, path: ${photo.filePath()}")
        if (photo.isAlbumMedia()) {
            // WebP files skip fitCenter, and a null path counts as not WebP. The current drawable
            // is the placeholder, so the old image stays visible while loading.
            if ((photo.filePath() ?: "").lowercase().endsWith(".webp")) {
                Glide.with(view)
                    .load(photo.mediaUri())
                    .placeholder(view.drawable)
                    .into(view)
            } else {
                Glide.with(view)
                    .load(photo.mediaUri())
                    .skipMemoryCache(false)
                    .placeholder(view.drawable)
                    .fitCenter()
                    .into(view)
            }
        } else {
            if ((photo.filePath() ?: "").lowercase().endsWith(".webp")) {
                Glide.with(view)
                    .load(photo.filePath())
                    .placeholder(view.drawable)
                    .into(view)
            } else {
                Glide.with(view)
                    .load(photo.filePath())
                    .placeholder(view.drawable)
                    .skipMemoryCache(false)
                    .fitCenter()
                    .into(view)
            }
        }
    }

    override fun loadVideo(
        view: ExoVideoView2,
        photo: Photo,
        viewHolder: RecyclerView.ViewHolder,
        callback: ViewerItemListener
    ) {
        Log.d("SimpleImageLoader", "exoVideoView, path: ${photo.filePath()}")
        photo.filePath()?.let { path ->
            val imageView: ImageView =
                viewHolder.itemView.findViewById(R.id.imageView)
            val activity = imageView.context as? Activity
            // Because let is inline, this return leaves loadVideo itself.
            if (activity != null && (activity.isFinishing || activity.isDestroyed)) {
                return
            }
            view.visibility = View.GONE
            Glide.with(imageView)
                .asBitmap()
                .load(path)
                .skipMemoryCache(false)
                .apply(
                    RequestOptions().set(VideoDecoder.TARGET_FRAME, 0L).diskCacheStrategy(DiskCacheStrategy.RESOURCE).format(DecodeFormat.PREFER_RGB_565)
                )
                .into(imageView)
            view.prepare(path)
            // If no player is returned for the view, no listener is attached.
            VideoPlayerHelper.getPlayer(view)?.addListener(VideoPlayerListener(callback, 0))
        }
    }
}
