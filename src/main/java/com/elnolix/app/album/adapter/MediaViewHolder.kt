/*
 * Binds a Media item into the photo grid cell: a thumbnail through Glide, a video duration label,
 * a backup-status icon and the selection state. bindMedia does the full bind; bindDetails calls it
 * for the grouped adapter, and PhotoBackupsAdapter calls it directly. bind redraws only the backup
 * icon and serves the backup-status payload. Unlike the file-item holder, the duration comes
 * straight from the Media item, so no loading job is involved.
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
import com.elnolix.app.album.R
import com.elnolix.base.album.domain.model.Media
import com.elnolix.base.bean.Photo
import com.elnolix.base.enums.MediaStatus
import util.formatDuration

class MediaViewHolder(view: View) : AlbumViewHolder(view) {

    public override fun bind(photo: Photo, spanCount: Int) {
        // The cast fails for any Photo that is not a Media, so this holder must only get media
        // rows.
        val fileItem = photo as Media
        bindBackupStatus(fileItem, spanCount)
    }

    fun bindBackupStatus(item: Media, spanCount: Int) {
        val status = item.mediaStatus
        // At 6 or more columns the backup icon is hidden whatever the status.
        if (spanCount < 6) {
            // Only media already in the BACKUPED state hide the icon; enum constants are single
            // instances, so the identity check gives the same answer as equality.
            backupStatusView.visibility = if (status !== MediaStatus.BACKUPED) View.VISIBLE else View.GONE
            val icon: Int
            // 按备份状态的顺序选择图标
            when (status.ordinal) {
                0 -> {
                    backingUpStatusView.visibility = View.GONE
                    icon = R.drawable.app_album_icom_item_photo_to_backup
                }
                1 -> {
                    backingUpStatusView.visibility = View.VISIBLE
                    icon = R.drawable.app_album_icom_item_photo_backing
                }
                else -> {
                    backingUpStatusView.visibility = View.GONE
                    icon = R.drawable.app_album_icom_item_photo_backuped
                }
            }
            backupStatusView.setImageResource(icon)
        } else {
            backupStatusView.visibility = View.GONE
        }
    }

    public override fun bindDetails(
        selectMode: Boolean,
        photo: Photo,
        listener: PhotoActionListener?,
        spanCount: Int,
        fullSize: Int
    ) {
        // The listener is not used for media rows, and again is false on this path.
        bindMedia(selectMode, photo as Media, spanCount, fullSize, false)
    }

    public override fun recycle() {
        val context = imageView.context
        if (context is Activity) {
            if (!context.isFinishing && !context.isDestroyed) {
                // Clears only for a live Activity context; with any other context the load is left
                // in place.
                Glide.with(imageView).clear(imageView)
            }
        }
    }

    private fun getVideoOptions(): BitmapTransitionOptions {
        return BitmapTransitionOptions.withCrossFade(100)
    }

    fun bindMedia(
        selectMode: Boolean,
        item: Media,
        spanCount: Int,
        fullSize: Int,
        again: Boolean
    ) {
        val context = itemView.context
        if (context is Activity) {
            if (context.isFinishing || context.isDestroyed) {
                return
            }
        }
        itemView.tag = item
        setThumbnailSize(spanCount, fullSize)
        // 列数不少于6时显示按年分组的封面
        groupByYearCover.visibility = if (spanCount >= 6) View.VISIBLE else View.GONE
        // Images hide the duration; videos show it only below 6 columns, and a null duration
        // leaves the label empty.
        if (item.isImage) {
            durationView.visibility = View.GONE
        } else {
            var durationVisibility = View.GONE
            if (spanCount < 6) {
                durationView.text = item.duration?.formatDuration()
                durationVisibility = View.VISIBLE
            }
            durationView.visibility = durationVisibility
        }
        val diskCacheStrategy = DiskCacheStrategy.AUTOMATIC
        if (item.isImage) {
            //使用DecodeFormat.PREFER_RGB_565 可以节省图片内存
            val url = item.path.lowercase()
            // The WebP check uses the lowercased path, while the load itself uses the content uri;
            // WebP skips the RGB_565 format that the other images use to save memory.
            if (url.endsWith(".webp", false)) {
                Glide.with(imageView)
                    .load(item.uri)
                    .skipMemoryCache(false)
                    .placeholder(R.drawable.placeholder_bg)
                    .error(R.drawable.icon_image_error)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView)
            } else {
                Glide.with(imageView)
                    .load(item.uri)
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
            // Video thumbnails load from the path rather than the uri, and frame(0L) asks for the
            // frame at time 0.
            Glide.with(imageView).asBitmap()
                .load(item.path)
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
        // The backup icon and the select state come last; again is passed through to
        // updateSelectState unchanged.
        bindBackupStatus(item, spanCount)
        updateSelectState(selectMode, item, again)
    }

}
