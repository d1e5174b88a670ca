package com.elnolix.base.album.data.types

import android.content.ContentResolver
import android.content.ContentUris
import android.provider.MediaStore
import com.elnolix.base.bean.Album
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import query.AlbumQuery

/**
 * The phone's albums (MediaStore buckets of images and videos), newest first: one Album per
 * bucket, with its newest item as thumbnail and its item count. Runs on the IO dispatcher.
 */
suspend fun getAlbums(contentResolver: ContentResolver, query: AlbumQuery): List<Album> =
    withContext(Dispatchers.IO) {
        val albums = LinkedHashMap<Long, Album>()
        contentResolver.query(MediaStore.Files.getContentUri("external"), query.projection, query.queryArgs, null)
            ?.use { cursor ->
                val bucketIdColumn = cursor.getColumnIndexOrThrow("bucket_id")
                val relativePathColumn = cursor.getColumnIndexOrThrow("relative_path")
                val labelColumn = cursor.getColumnIndexOrThrow("bucket_display_name")
                val dataColumn = cursor.getColumnIndexOrThrow("_data")
                val idColumn = cursor.getColumnIndexOrThrow("_id")
                val mimeTypeColumn = cursor.getColumnIndexOrThrow("mime_type")
                val modifiedColumn = cursor.getColumnIndexOrThrow("date_modified")
                while (cursor.moveToNext()) {
                    val bucketId = cursor.getLong(bucketIdColumn)
                    val mimeType = cursor.getString(mimeTypeColumn) ?: continue
                    val timestamp = cursor.getLong(modifiedColumn)
                    val album = albums[bucketId]
                    if (album != null) {
                        album.count++
                        // The newest item of the bucket stays its thumbnail.
                        if (timestamp <= album.timestamp) continue
                    }
                    val contentUri = if (mimeType.startsWith("image")) {
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    } else {
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    }
                    albums[bucketId] = Album(
                        id = bucketId,
                        relativePath = cursor.getString(relativePathColumn) ?: "",
                        label = cursor.getString(labelColumn) ?: "",
                        uri = ContentUris.withAppendedId(contentUri, cursor.getLong(idColumn)),
                        mimeType = mimeType,
                        pathToThumbnail = cursor.getString(dataColumn) ?: "",
                        timestamp = timestamp,
                        count = album?.count ?: 1
                    )
                }
            }
        albums.values.sortedByDescending { it.timestamp }
    }
