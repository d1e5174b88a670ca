package com.elnolix.app.album.util

import android.content.Context
import com.elnolix.base.album.domain.model.Media
import com.elnolix.base.bean.Photo
import com.tencent.mars.xlog.Log

// Deletes the media through the content resolver and drops it from the cached media maps; reports failure if an exception is thrown.
internal fun isDeleteMediaSuccess(data: Photo, context: Context?, component: AlbumBottomViewComponent) = try {
    // Items that are not Media are left untouched.
    if (data is Media) {
        run {
            // With a null context, the resolver delete is skipped, but the cached entries are
            // still removed.
            val resolver = context?.contentResolver
            resolver?.delete(data.uri, null, null)
        }
        run {
            // Entries are removed by media id; a null map is skipped.
            val mp = component.backupPhotosViewModel.sourceMedias.value
            mp?.remove(data.id)
        }
        run {
            val mp = component.backupPhotosViewModel.pendingMedias.value
            mp?.remove(data.id)
        }
    }
    true
} catch (t: Exception) {
    Log.e("BackupStatusBottomView", t.stackTraceToString())
    false
}
