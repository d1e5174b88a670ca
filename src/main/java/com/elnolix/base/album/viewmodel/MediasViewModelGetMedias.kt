package com.elnolix.base.album.viewmodel

import com.elnolix.base.enums.AllowedMediaType
import com.tencent.mars.xlog.Log
import app.wrapper.TypedHolder

 /**
  * Suspends until the repository flow completes.
  */
 private suspend fun MediasViewModel.getMedias(
    albumIds: List<Long>,
    mediaType: AllowedMediaType
) {
    val repository = useCases.mediasUseCase.repository
    val allMediaListFlow =
        TypedHolder(repository.getMediaByAlbumIdsWithType(albumIds, mediaType), 0)
    // A null value publishes an empty list, replacing whatever was shown.
    allMediaListFlow.collect { result ->
        Log.d(
            "MediaRepositoryImpl",
            "MediaRepositoryImpl：" + result.value?.size
        )
        // The timestamp makes every emission a distinct state.
        val newState = MediaState(
            media = result.value ?: emptyList(),
            error = System.currentTimeMillis().toString()
        )
        state.emit(newState)
    }
}
