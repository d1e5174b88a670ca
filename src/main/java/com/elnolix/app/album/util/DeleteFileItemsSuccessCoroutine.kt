/*
 * Switches to the main dispatcher and runs the caller's callback first. It then posts a
 * FilesDeletedEvent for the writable items, followed by the deleted-snack-bar message.
 */
package com.elnolix.app.album.util

import com.elnolix.android.files.file.FileItem
import deletion.FilesDeletedEvent
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import event.MessageEvent

internal suspend fun deleteFileItemsOnSuccess(deleteCallback: () -> Unit, canWriteItems: List<FileItem>) {
    withContext(Dispatchers.Main) {
        deleteCallback()
        EventBus.getDefault().post(FilesDeletedEvent(canWriteItems))
        EventBus.getDefault().post(MessageEvent().apply { key = "event_show_deleted_snack_bar" })
    }
}
