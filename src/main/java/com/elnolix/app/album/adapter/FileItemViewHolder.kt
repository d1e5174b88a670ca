/*
 * Binds a FileItem into the photo grid cell: a thumbnail through Glide, a video duration label and
 * the selection state. Video durations come from the map handed to the constructor, keyed by the
 * file path string. A missing or empty entry starts a coroutine job, which is kept as a tag on the
 * image view so the next bind of the cell can cancel it before starting its own. The backup icon
 * stays hidden for these rows and bind does nothing, so backup-status payloads leave them
 * unchanged. recycle releases the Glide load when the cell leaves the screen.
 */
package com.elnolix.app.album.adapter

import android.app.Activity
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.elnolix.android.files.file.FileItem
import com.elnolix.app.album.R
import com.elnolix.base.bean.Photo
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import util.formatDuration

class FileItemViewHolder(itemView: View, videoDurationCache: LinkedHashMap<String, String?>)
    : AlbumViewHolder(itemView) {

    /**
     * Holds the map passed in; entries with null or empty values count as not yet loaded.
     */
    val durationCache: MutableMap<String, String?> = videoDurationCache

    /**
     * Left empty: backup-status payloads change nothing on file rows.
     */
    override fun bind(photo: Photo, spanCount: Int) {}

    override fun bindDetails(
        selectMode: Boolean,
        photo: Photo,
        listener: PhotoActionListener?,
        spanCount: Int,
        fullSize: Int
    ) {
        // The cast fails for any Photo that is not a FileItem, so this holder must only get file
        // rows.
        val fileItem = photo as FileItem
        val context = itemView.context
        if (context is Activity) {
            if (context.isFinishing || context.isDestroyed) {
                return
            }
        }
        itemView.setTag(fileItem)
        setThumbnailSize(spanCount, fullSize)
        backupStatusView.visibility = View.GONE
        // 列数不少于6时显示按年分组的封面
        groupByYearCover.visibility = if (spanCount >= 6) View.VISIBLE else View.GONE
        // 取消上一次仍在进行的时长加载
        val tag = imageView.getTag(R.id.drive_video_duration_load_tag_id)
        // The tag may hold something other than a Job; as? skips it then, and only a job that is
        // still active is cancelled.
        if (tag != null) {
            val job = tag as? Job
            if (job != null && job.isActive) {
                job.cancel(null)
            }
        }
        // The MIME value is matched case-insensitively on "image"; anything else, including an
        // unknown type, takes the video path with a duration and a first-frame thumbnail.
        val isImage = fileItem.mimeType.value.contains("image", true)
        if (isImage) {
            durationView.visibility = View.GONE
        } else {
            var durationVisibility = View.GONE
            // At 6 or more columns the label stays hidden, so no duration is loaded.
            if (spanCount < 6) {
                val url = fileItem.path.toString()
                if (durationCache[url].isNullOrEmpty()) {
                    val job = launch {
                        loadDuration(url)
                    }
                    // The job is stored on the image view so that a rebind of this cell, possibly
                    // for another file, cancels a load meant for the earlier file.
                    imageView.setTag(R.id.drive_video_duration_load_tag_id, job)
                } else {
                    val duration = durationCache[url]
                    durationView.text = duration?.formatDuration()
                }
                durationVisibility = View.VISIBLE
            }
            durationView.visibility = durationVisibility
        }
        val diskCacheStrategy = DiskCacheStrategy.AUTOMATIC
        if (isImage) {
            //使用DecodeFormat.PREFER_RGB_565 可以节省图片内存
            val url = fileItem.path.toString().lowercase()
            // WebP images load without the RGB_565 format and the disk strategy that the other
            // images use to save memory.
            if (url.endsWith(".webp", false)) {
                Glide.with(imageView)
                    .load(fileItem.path.toString())
                    .skipMemoryCache(false)
                    .placeholder(R.drawable.placeholder_bg)
                    .error(R.drawable.icon_image_error)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView)
            } else {
                Glide.with(imageView)
                    .load(fileItem.path.toString())
                    .skipMemoryCache(false)
                    .apply(
                        RequestOptions().diskCacheStrategy(diskCacheStrategy)
                            .format(DecodeFormat.PREFER_RGB_565)
                    )
                    .placeholder(R.drawable.placeholder_bg)
                    .error(R.drawable.icon_image_error)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView)
            }
        } else {
            // frame(0L) asks Glide for the frame at time 0, so a video shows its first frame as a
            // bitmap.
            Glide.with(imageView).asBitmap()
                .load(fileItem.path.toString())
                .skipMemoryCache(false)
                .apply(
                    RequestOptions().frame(0L)
                        .diskCacheStrategy(diskCacheStrategy)
                        .format(DecodeFormat.PREFER_RGB_565)
                )
                .placeholder(R.drawable.placeholder_bg)
                .error(R.drawable.icon_image_error)
                .transition(getVideoOptions())
                .into(imageView)
        }
        // The select state is applied last, after the thumbnail request has been issued.
        updateSelectState(selectMode, fileItem, false)
    }

    private fun getVideoOptions(): BitmapTransitionOptions {
        return BitmapTransitionOptions.withCrossFade(100)
    }

    public override fun recycle() {
        val context = imageView.context
        if (context is Activity) {
            if (!context.isFinishing && !context.isDestroyed) {
                // Only an Activity context that is still alive clears the load; with any other
                // context nothing is cleared here.
                Glide.with(imageView).clear(imageView)
            }
        }
    }

}
