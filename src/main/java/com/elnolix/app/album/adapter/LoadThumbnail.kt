package com.elnolix.app.album.adapter

import android.widget.ImageView
import coil.dispose
import com.elnolix.base.bean.Album
import com.tencent.mars.xlog.Log
import java8.nio.file.Paths
import java8.nio.file.n_2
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
        val attributes = withContext(Dispatchers.IO) { n_2.c(path) }
        withContext(Dispatchers.Main) {
            loadThumbnailRequest(view, path, attributes, roundConor)
        }
    }.exceptionOrNull()?.let {
        Log.e("SelectAlbumAdapter", it.stackTraceToString())
    }
}
