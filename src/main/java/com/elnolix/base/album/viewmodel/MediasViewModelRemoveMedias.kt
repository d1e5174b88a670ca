package com.elnolix.base.album.viewmodel

import com.elnolix.base.album.domain.model.Media
import com.tencent.mars.xlog.Log

private suspend fun MediasViewModel.removeMedias(medias: List<Media>) {
    val deleteIds = medias.map { it.id }
    Log.d("MediasViewModel", "before size: ${stateFlow.value.media.size}")
    // Removal is by id; ids not in the list are ignored.
    val newMediaList =
        stateFlow.value.media.filterNot { deleteIds.contains(it.id) }
    Log.d("MediasViewModel", "after size: ${newMediaList.size}")
    val newState = MediaState(
        media = newMediaList,
        error = "remove"
    )
    // Skipped only when the current state already has this list and "remove".
    if (stateFlow.value != newState) {
        state.emit(
            newState
        )
    }
}
