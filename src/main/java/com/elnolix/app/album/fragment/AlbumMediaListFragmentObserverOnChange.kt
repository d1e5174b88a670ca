/*
 * Reacts to a media-store change by resolving the URI to a file path on the IO dispatcher,
 * ignoring paths outside external storage, debouncing, and then scheduling the fragment's media
 * reload. It reads and writes the fragment's lastUpdateTime, pendingItems and handler.
 */
package com.elnolix.app.album.fragment

import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import app.router.AppContextHolder
import app.support2.AppUtils
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//媒体库监听相关
internal suspend fun observeMediaUri(fragment: AlbumMediaListFragment, uri: Uri?) {

    //判断uri路径是否位于外部存储下
    val mediaPath = withContext(Dispatchers.IO) {
        uri?.let { pathFromUri(it) }
    }
    val internalStoragePath: String = Environment.getExternalStorageDirectory().path
    // A null URI or an unresolved path leaves mediaPath null, so `!= true` returns here as well.
    if (mediaPath?.startsWith(internalStoragePath) != true) {
        return
    }
    //防抖过滤
    val currentTime = System.currentTimeMillis()
    // Drops the change if the last accepted one was under debounceMillis ago or the URI is already
    // pending; for example, with 500 ms a change at 1200 after one at 1000 is dropped.
    if (currentTime - fragment.lastUpdateTime < fragment.debounceMillis || fragment.pendingItems.contains(
            uri
        )
    ) {
        //防抖，不执行
        return
    }
    fragment.lastUpdateTime = currentTime
    uri?.let {
        Log.d("AlbumMediaListFragment", "Media content observe uri: $uri, path: $mediaPath")
    }
    fragment.pendingItems.add(uri)
    // Removing the runnable first keeps only one reload queued, which runs debounceMillis after
    // the latest accepted change.
    fragment.handler.removeCallbacks(fragment.initMediaRunnable)
    fragment.handler.postDelayed(fragment.initMediaRunnable, fragment.debounceMillis)//执行
}

/**
 * Reads the DATA column for the URI and returns null when there is no cursor, no row, or an
 * exception.
 */
private fun pathFromUri(uri: Uri): String? {
    return try {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val appContext = AppContextHolder.context ?: AppUtils.getApplication()

        appContext.applicationContext.contentResolver.query(uri, projection, null, null, null)
            ?.use {
                // This return leaves pathFromUri directly, and use still closes the cursor.
                return if (it.moveToFirst()) {
                    val columnIndex = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    it.getString(columnIndex)
                } else {
                    null
                }
            }
        null
    } catch (e: Exception) {
        Log.e("AlbumMediaListFragment", e.stackTraceToString())
        null
    }
}
