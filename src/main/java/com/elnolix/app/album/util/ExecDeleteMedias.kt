/*
 * Deletes every selected media item through the content resolver and reports progress through
 * EventBus message keys. Gathering the selection and checking that files exist run on the IO
 * dispatcher. Then a deleting snackbar is requested and the deletes run on IO again. The result
 * decides between the callback with deleted and snackbar events, or hiding the snackbar.
 */
package com.elnolix.app.album.util

import org.greenrobot.eventbus.EventBus
import albumevent.MediaDeletedEvent
import android.content.Context
import com.elnolix.app.album.R
import com.elnolix.app.album.adapter.MediaAdapter
import com.elnolix.base.album.domain.model.Media
import com.elnolix.kernel.util.showToastResource
import com.tencent.mars.xlog.Log
import coroutine.CoroutineLauncher
import java.io.File
import kotlinx.coroutines.Dispatchers
import event.MessageEvent

suspend fun AlbumBottomViewComponent.execDeleteMedias(
    deleteCallback: () -> Unit,
    mediaAdapter: MediaAdapter,
    context: Context
) {
    // Collects selected photos across all adapter groups and keeps only those whose file is still
    // on disk. The cast throws if a selected photo is not a Media.
    val selectedList = CoroutineLauncher.withContext(Dispatchers.IO) {
        val list = mutableListOf<Media>()
        mediaAdapter.items.forEach {
            it.photos.forEach { photo ->
                if (photo.isSelected()) {
                    list.add(photo as Media)
                }
            }
        }
        val existList = list.filter {
            File(it.path).exists()
        }
        existList
    }
    // With nothing left to delete, only a toast is shown and no snackbar event is posted.
    if (selectedList.isEmpty()) {
        showToastResource(R.string.file_not_exists)
        return
    }

    EventBus.getDefault().post(MessageEvent().apply {
        this.key = "event_show_deleting_snack_bar"
    })
    val deletedList = CoroutineLauncher.withContext(Dispatchers.IO) {
        val deleted = mutableListOf<Media>()
        // A failed item is only logged; the remaining items are still deleted
        selectedList.forEach {
            try {
                context.contentResolver.delete(it.uri, null, null)
                deleted.add(it)
            } catch (e: Exception) {
                Log.e("BackupStatusBottomView", e.stackTraceToString())
            }
        }
        deleted
    }
    // Success means at least one delete call returned without throwing. For example, 3 selected
    // items with 1 failure still count as success.
    val isSuccess = deletedList.isNotEmpty()
    if (isSuccess) {
        deleteCallback()
        // The event carries only the items that were deleted without an error, not
        // every selected item.
        EventBus.getDefault().post(MediaDeletedEvent(deletedList))
        EventBus.getDefault().post(MessageEvent().apply {
            this.key = "event_show_deleted_snack_bar"
        })
    } else {
        EventBus.getDefault().post(MessageEvent().apply {
            this.key = "event_hide_snack_bar"
        })
    }
}
