/*
 * Reads a media file's duration metadata on the IO dispatcher and caches the raw string under its
 * path in durationCache. It then shows the formatted value on durationView back on the caller's
 * context.
 */
package com.elnolix.app.album.adapter

import android.media.MediaMetadataRetriever
import android.util.Log
import util.formatDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.tencent.mars.xlog.Log as XLog

internal suspend fun FileItemViewHolder.loadDuration(itemPath: String) {
    try {
        val duration = withContext(Dispatchers.IO) {
            val mmr = MediaMetadataRetriever()
            try {
                mmr.setDataSource(itemPath)
                mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            } catch (e: Exception) {
                Log.d("MediaMetadataRetriever", "retrieve METADATA_KEY_DURATION fail")
                // A file the retriever cannot open or read yields null, which is still cached and
                // clears the view's text.
                return@withContext null
            } finally {
                mmr.release()
            }
        }
        durationCache.put(itemPath, duration)
        durationView.text = duration?.formatDuration()
    } catch (e: Throwable) {
        XLog.e("BasePhotoGroupAdapter", e.stackTraceToString())
    }
}
