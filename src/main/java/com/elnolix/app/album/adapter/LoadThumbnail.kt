package com.elnolix.app.album.adapter

import android.widget.ImageView
import coil.dispose
import com.elnolix.base.bean.Album
import com.tencent.mars.xlog.Log
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.attribute.BasicFileAttributes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadThumbnail(item: Album?, view: ImageView, roundConor: Float) {
    runCatching {
        // A missing thumbnail path leaves the view's current image untouched.
        val thumbPath = item?.pathToThumbnail ?: return@runCatching
        // Cancels any pending load for a recycled view before clearing it, so a stale image cannot
        // land afterwards.
        view.dispose()
        view.setImageDrawable(null)
        val path = Paths.get(thumbPath)
        val attributes = withContext(Dispatchers.IO) { Files.readAttributes(path, BasicFileAttributes::class.java) }
        withContext(Dispatchers.Main) {
            loadThumbnailRequest(view, path, attributes, roundConor)
        }
    }.exceptionOrNull()?.let {
        Log.e("SelectAlbumAdapter", it.stackTraceToString())
    }
}

/**
 * Starts loadThumbnail for an album row in scope (SelectAlbumAdapter's rows that are not images);
 * the adapter keeps the job as the row's tag so a rebind or a recycle can cancel it.
 */
fun launchThumbnail(scope: CoroutineScope, item: Album?, view: ImageView, roundConor: Float): Job =
    scope.launch { loadThumbnail(item, view, roundConor) }
