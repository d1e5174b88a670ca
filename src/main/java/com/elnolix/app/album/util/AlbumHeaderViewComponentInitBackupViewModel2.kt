/*
 * Shows a thumbnail of each medium reported through resultMessage while a backup runs. A non-null
 * value that survives a one-second debounce loads nothing unless the status is BACKING_UP with
 * pending medias; in any other case both status images go through resetImages. Otherwise the
 * current thumbnail is copied onto the temporary view, and 100 ms later the new medium loads into
 * the main view, images from their URI and videos as a frame bitmap, with ImageLoadCallback or
 * BitmapLoadCallback attached.
 */
package com.elnolix.app.album.util

import android.app.Activity
import android.view.View
import androidx.lifecycle.asFlow
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.request.RequestOptions
import com.elnolix.app.album.viewmodel.BackupPhotosViewModel
import com.elnolix.base.album.domain.model.Media
import com.elnolix.base.enums.BackupStatus
import app.router.AppContextHolder

@OptIn(FlowPreview::class)
internal suspend fun AlbumHeaderViewComponent.initBackupViewModel2(viewModel: BackupPhotosViewModel) {
    // A null message is skipped without touching either image.
    viewModel.resultMessage.asFlow().debounce(1000L).collect collectFlow@{ media: Media? ->
        if (media == null) {
            return@collectFlow
        }
        val backupStatus = viewModel.backupStatus.value
        val size = viewModel.pendingMedias.value?.size ?: 0
        // Example: BACKING_UP with 0 pending, or WAITING with 5 pending, both take this early
        // exit.
        if (backupStatus != BackupStatus.BACKING_UP || size <= 0) {
            AlbumHeaderViewComponent.resetImages(backupStatusImageView, backupStatusTmpImageView)
            return@collectFlow
        }

        val imageView = backupStatusImageView
        val tmpImageView = backupStatusTmpImageView
        val uri = media.uri
        val activity = imageView.context as? Activity
        // Glide refuses to start a load for a destroyed Activity, so a finishing or destroyed host
        // stops here; a context that is not an Activity skips this check.
        if (activity != null && (activity.isFinishing || activity.isDestroyed)) {
            return@collectFlow
        }
        val backupDrawable = imageView.drawable
        // keep the current image on the temporary view while the next one loads
        if (backupDrawable != null) {
            // The drawable is already in memory, so DiskCacheStrategy.NONE keeps it out of the
            // disk cache; requestOptions is applied afterwards, so its settings win where both set
            // the same option.
            Glide.with(tmpImageView).load(backupDrawable)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .apply(requestOptions)
                .into(tmpImageView)
            // translationY 0 puts the copy at its laid-out position before it is shown.
            tmpImageView.translationY = 0f
            tmpImageView.visibility = View.VISIBLE
        }
        // The Activity check is repeated inside because the host can finish during the 100 ms
        // delay.
        val runnable: () -> Unit = runnable@{
            if (media.isImage) {
                val innerActivity = imageView.context as? Activity
                if (innerActivity != null && (innerActivity.isFinishing || innerActivity.isDestroyed)) {
                    return@runnable
                }
                // Images load only if the status is still BACKING_UP when the delay ends.
                if (viewModel.backupStatus.value == BackupStatus.BACKING_UP) {
                    Glide.with(imageView.context).load(uri).apply(requestOptions)
                        .listener(ImageLoadCallback(this@initBackupViewModel2, tmpImageView))
                        .into(imageView)
                }
            } else if (media.isVideo) {
                val path = java.nio.file.Paths.get(media.path)
                val innerActivity = imageView.context as? Activity
                if (innerActivity != null && (innerActivity.isFinishing || innerActivity.isDestroyed)) {
                    return@runnable
                }
                // Videos are decoded as a bitmap of the frame at time 0, since TARGET_FRAME is
                // given in microseconds, loaded from the path string.
                Glide.with(imageView.context).asBitmap().load(path.toString()).apply(requestOptions)
                    .set(VideoDecoder.TARGET_FRAME, 0L)
                    .listener(BitmapLoadCallback(imageView, tmpImageView, this@initBackupViewModel2))
                    .into(imageView)
            }
        }
        // Posting on tmpImageView runs the loader on the main thread no earlier than 100 ms later,
        // after the copy above has been requested.
        tmpImageView.postDelayed({ runnable() }, 100L)
        tmpImageView.tag = runnable
    }
}

/** Runs initBackupViewModel2 on the header's own scope; AlbumHeaderViewComponent (Java) keeps the job to cancel it. */
fun launchInitBackupViewModel2(component: AlbumHeaderViewComponent, viewModel: BackupPhotosViewModel): Job =
    component.launch { component.initBackupViewModel2(viewModel) }
