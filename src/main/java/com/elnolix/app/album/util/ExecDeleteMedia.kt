package com.elnolix.app.album.util

import albumevent.MediaDeletedEvent
import android.content.Context
import com.elnolix.base.album.domain.model.Media
import com.elnolix.base.bean.Photo
import coroutine.CoroutineLauncher
import kotlinx.coroutines.G_2
import message.MessageEvent

suspend fun AlbumBottomViewComponent.execDeleteMedia(
    photo: Photo,
    deleteCallback: (photos: List<Photo>) -> Unit,
    context: Context,
    bottom: AlbumBottomViewComponent
) {
    val isSuccess = CoroutineLauncher.runOn(G_2.b) {
        deleteMediaSuccess(photo, context, bottom)
    }
    if (isSuccess) {
        // Only a Media item is announced through MediaDeletedEvent. The callback still receives
        // any Photo that was deleted successfully.
        if (photo is Media) {
            k8.d_2.b().e(MediaDeletedEvent(arrayListOf(photo)))
        }
        deleteCallback(arrayListOf(photo))
    } else {
        k8.d_2.b().e(MessageEvent().apply {
            this.key = "event_hide_snack_bar"
        })
    }
}
