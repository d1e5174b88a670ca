@file:JvmName("MediaRetrieval")

package com.elnolix.base.album.data.repository

import android.content.Context
import android.os.Bundle
import android.os.Environment
import com.elnolix.base.album.data.types.MediaQueries
import com.elnolix.base.album.data.types.getMedia
import com.elnolix.base.album.domain.model.Media
import com.elnolix.base.bean.Album
import com.elnolix.base.enums.AllowedMediaType
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import query.MediaQuery
import result.ListError
import result.ListResult

/** The MediaStore reads behind MediaRepositoryImpl's flows, and CombineFlow's step that runs them on each change. */

private val MEDIA_PROJECTION = arrayOf(
    "_id", "_data", "relative_path", "_display_name", "bucket_id", "bucket_display_name",
    "datetaken", "date_modified", "duration", "mime_type", "is_trashed", "date_expires"
)

/** getAlbums' transform: the phone's albums, read by MediaQueries.queryAlbums. */
fun albumsTransform(): suspend (Context) -> List<Album> = { context ->
    @Suppress("UNCHECKED_CAST")
    suspendCoroutineUninterceptedOrReturn<Any?> { MediaQueries.queryAlbums(context.contentResolver, it) } as List<Album>
}

/**
 * getMediaByAlbumIdsWithType's transform: the primary storage's images and/or videos of the given
 * albums (bucket ids), newest first. No album gives no media.
 */
fun mediaTransform(allowedMediaType: AllowedMediaType, albumIds: List<*>): suspend (Context) -> List<Media> = transform@{ context ->
    if (albumIds.isEmpty()) return@transform emptyList()
    val mimeSelection = when (allowedMediaType) {
        AllowedMediaType.PHOTOS -> "mime_type LIKE 'image%'"
        AllowedMediaType.VIDEOS -> "mime_type LIKE 'video%'"
        AllowedMediaType.BOTH -> "(mime_type LIKE 'image%' OR mime_type LIKE 'video%')"
    }
    val bucketArgs = albumIds.map { it.toString() }
    val queryArgs = Bundle()
    queryArgs.putString(
        "android:query-arg-sql-selection",
        "volume_name = ? AND $mimeSelection AND _data LIKE ? AND bucket_id IN (${bucketArgs.joinToString(",") { "?" }})"
    )
    queryArgs.putStringArray(
        "android:query-arg-sql-selection-args",
        (listOf("external_primary", "%" + Environment.getExternalStorageDirectory().path + '%') + bucketArgs).toTypedArray()
    )
    queryArgs.putString("android:query-arg-sql-sort-order", "date_modified DESC")
    getMedia(context.contentResolver, MediaQuery(MEDIA_PROJECTION, queryArgs))
}

/**
 * Runs transform each time one of flows emits and hands the list to collector as a ListResult; a
 * failure of the read is handed on as a ListError with its message.
 */
suspend fun collectCombined(
    flows: Array<Flow<*>>,
    transform: suspend (Context) -> List<Any?>,
    context: Context,
    collector: FlowCollector<ListResult<Any?>>
) {
    combine(flows.toList()) {
        try {
            ListResult(transform(context))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ListError<Any?>(e.message)
        }
    }.collect(collector)
}
