package com.elnolix.app.album.util

import com.elnolix.android.files.file.FileItem
import deletion.FilesDeletedEvent
import k8.d_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import message.MessageEvent

internal suspend fun deleteFileItemsOnSuccess(deleteCallback: () -> Unit, canWriteItems: List<FileItem>) {
    // Runs on Main, calling the callback before either event is posted.
    withContext(Dispatchers.Main) {
        deleteCallback()
        d_2.b().e(FilesDeletedEvent(canWriteItems))
        d_2.b().e(MessageEvent("event_show_deleted_snack_bar"))
    }
}
