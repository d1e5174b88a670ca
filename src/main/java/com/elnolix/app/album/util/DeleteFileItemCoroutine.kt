/*
 * Deletes one photo's file on the IO dispatcher. On success, it posts a FilesDeletedEvent and
 * passes a one-item list to the callback. On failure, it posts a hide-snack-bar message instead.
 */
package com.elnolix.app.album.util

import com.elnolix.android.files.coil.ViewClickTracker
import com.elnolix.android.files.file.FileItem
import com.elnolix.base.bean.Photo
import com.tencent.mars.xlog.Log
import deletion.FilesDeletedEvent
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import event.MessageEvent

internal suspend fun deleteFileItemCoroutine(photo: Photo, deleteCallback: (List<Photo>) -> Unit) {
    val success = withContext(Dispatchers.IO) {
        try {
            // A path that does not exist is not an error: success stays true, and the photo is
            // still reported as deleted. A photo that is not a FileItem throws ClassCastException,
            // which is caught here and yields false.
            if (ViewClickTracker.exists((photo as FileItem).path)) {
                ViewClickTracker.delete((photo as FileItem).path)
            }
        } catch (t: Exception) {
            Log.e("BackupStatusBottomView", t.stackTraceToString())
            return@withContext false
        }
        true
    }
    if (success) {
        val successList = ArrayList<Photo>()
        successList.add(photo)
        // The cast above succeeded, so filterIsInstance keeps the photo and the event carries
        // exactly one item.
        EventBus.getDefault().post(FilesDeletedEvent(successList.filterIsInstance<FileItem>()))
        val callbackList = ArrayList<Photo>()
        callbackList.add(photo)
        deleteCallback(callbackList)
    } else {
        val event = MessageEvent()
        event.key = "event_hide_snack_bar"
        EventBus.getDefault().post(event)
    }
}
