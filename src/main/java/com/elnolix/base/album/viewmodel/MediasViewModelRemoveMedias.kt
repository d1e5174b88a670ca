/*
 * Removes the given media from the current MediaState by ID and publishes the smaller list, marked
 * with the "remove" error string, on the view model's scope.
 */
package com.elnolix.base.album.viewmodel

import com.elnolix.base.album.domain.model.Media
import androidx.lifecycle.viewModelScope
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private suspend fun MediasViewModel.removeMediasFromState(medias: List<Media>) {
    val deleteIds = medias.map { it.id }
    Log.d("MediasViewModel", "before size: ${stateFlow.value.media.size}")
    val newMediaList =
        stateFlow.value.media.filterNot { deleteIds.contains(it.id) }
    Log.d("MediasViewModel", "after size: ${newMediaList.size}")
    val newState = MediaState(
        media = newMediaList,
        error = "remove"
    )
    // If the state already holds this list with "remove", nothing is emitted, so repeating the
    // same removal publishes only once.
    if (stateFlow.value != newState) {
        state.emit(
            newState
        )
    }
}

/** MediasViewModel.removeMedias's coroutine, on the view model's scope. */
fun launchRemoveMedias(viewModel: MediasViewModel, medias: List<*>): Job =
    viewModel.viewModelScope.launch { viewModel.removeMediasFromState(medias.filterIsInstance<Media>()) }
