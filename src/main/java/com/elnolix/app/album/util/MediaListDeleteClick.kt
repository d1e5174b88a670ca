/*
 * Once deletion is confirmed through deleteWithDialog, it launches execDeleteMedias in the
 * component's coroutine scope with the callback, adapter and context.
 */
package com.elnolix.app.album.util

import android.content.Context
import android.view.View
import com.elnolix.app.album.adapter.MediaAdapter
import kotlinx.coroutines.launch

class MediaListDeleteClick(private val component: AlbumBottomViewComponent,
                           private val mediaAdapter: MediaAdapter,
                           private val context: Context,
                           private val deleteCallback: () -> Unit) :
    (View) -> Unit {
    override fun invoke(view: View) {
        AlbumBottomViewComponent.deleteWithDialog(component) {
            // The launched Job is kept in component.deleteJob.
            component.deleteJob = component.launch {
                component.execDeleteMedias(deleteCallback, mediaAdapter, context)
            }
        }

    }
}
