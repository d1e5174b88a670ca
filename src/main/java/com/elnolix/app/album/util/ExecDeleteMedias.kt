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
    val selectedList = CoroutineLauncher.withContext(Dispatchers.IO) {
        val list = mutableListOf<Media>()
        mediaAdapter.items.forEach {
            it.photos.forEach { photo ->
                if (photo.isSelected()) {
                    list.add(photo as Media)
                }
            }
        }
        // Selected items whose file no longer exists on disk are dropped before deletion.
        val existList = list.filter {
            File(it.path).exists()
        }
        existList
    }
    // Returns before the deleting snack bar is shown, so no hide event is needed.
    if (selectedList.isEmpty()) {
        showToastResource(R.string.file_not_exists)
        return
    }

    EventBus.getDefault().post(MessageEvent().apply {
        this.key = "event_show_deleting_snack_bar"
    })
    val isSuccess = CoroutineLauncher.withContext(Dispatchers.IO) {
        // A failed item is only logged; the remaining items are still deleted
        selectedList.forEach {
            try {
                context.contentResolver.delete(it.uri, null, null)
            } catch (e: Exception) {
                Log.e("BackupStatusBottomView", e.stackTraceToString())
            }
        }
        true
    }
    if (isSuccess) {
        deleteCallback()
        // The event carries only the items whose file existed when the selection was read, not
        // every selected item.
        EventBus.getDefault().post(MediaDeletedEvent(selectedList))
        EventBus.getDefault().post(MessageEvent().apply {
            this.key = "event_show_deleted_snack_bar"
        })
    } else {
        EventBus.getDefault().post(MessageEvent().apply {
            this.key = "event_hide_snack_bar"
        })
    }
}
