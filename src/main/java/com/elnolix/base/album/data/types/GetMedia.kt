package com.elnolix.base.album.data.types

import android.content.ContentResolver
import android.provider.MediaStore
import com.elnolix.base.album.domain.model.Media
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import query.MediaQuery

/** The media items a MediaQuery selects, each read by MediaQueries.toMedia. Runs on the IO dispatcher. */
suspend fun getMedia(contentResolver: ContentResolver, query: MediaQuery): List<Media> =
    withContext(Dispatchers.IO) {
        val media = ArrayList<Media>()
        contentResolver.query(MediaStore.Files.getContentUri("external"), query.projection, query.queryArgs, null)
            ?.use { cursor ->
                while (cursor.moveToNext()) {
                    media.add(MediaQueries.toMedia(cursor))
                }
            }
        media
    }
