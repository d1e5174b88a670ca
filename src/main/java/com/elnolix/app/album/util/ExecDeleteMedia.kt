/*
 * Deletes one photo on the IO dispatcher. On success it calls deleteCallback with a one-item list.
 * On failure it posts the key that hides the snackbar.
 */
package com.elnolix.app.album.util

import org.greenrobot.eventbus.EventBus
import albumevent.MediaDeletedEvent
import android.content.Context
import com.elnolix.base.album.domain.model.Media
import com.elnolix.base.bean.Photo
import coroutine.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import event.MessageEvent

suspend fun AlbumBottomViewComponent.execDeleteMedia(
    photo: Photo,
    deleteCallback: (photos: List<Photo>) -> Unit,
    context: Context,
    bottom: AlbumBottomViewComponent
) {
    val isSuccess = CoroutineLauncher.withContext(Dispatchers.IO) {
        isDeleteMediaSuccess(photo, context, bottom)
    }
    if (isSuccess) {
        // Only a Media photo gets a MediaDeletedEvent, but deleteCallback runs for any photo type
        // on success.
        if (photo is Media) {
            EventBus.getDefault().post(MediaDeletedEvent(arrayListOf(photo)))
        }
        deleteCallback(arrayListOf(photo))
    } else {
        EventBus.getDefault().post(MessageEvent().apply {
            this.key = "event_hide_snack_bar"
        })
    }
}
