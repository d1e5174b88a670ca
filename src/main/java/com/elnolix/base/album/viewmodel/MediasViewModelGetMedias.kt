/*
 * Loads the media of the given albums for one allowed media type and publishes each repository
 * emission as a new MediaState, turning a null list into an empty one. The launcher runs this on
 * the IO dispatcher in the view model's scope until the flow completes or the scope is cancelled.
 */
package com.elnolix.base.album.viewmodel

import com.elnolix.base.enums.AllowedMediaType
import com.tencent.mars.xlog.Log
import androidx.lifecycle.viewModelScope
import com.elnolix.base.album.domain.usecase.MediaRepositoryUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

 private suspend fun MediasViewModel.getMedias(
    albumIds: List<Long>,
    mediaType: AllowedMediaType
) {
    val repository = (useCases.getMediaByAlbumsWithTypeUseCase.value as MediaRepositoryUseCase).repository
    val allMediaListFlow =
        repository.getMediaByAlbumIdsWithType(albumIds, mediaType)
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

/** MediasViewModel.getMedias's coroutine: collects the albums' media on the IO dispatcher of the view model's scope. */
fun launchGetMedias(viewModel: MediasViewModel, albumIds: List<*>, mediaType: AllowedMediaType): Job =
    viewModel.viewModelScope.launch(Dispatchers.IO) {
        // Entries that are not Long are dropped, so [1L, "x", 2] yields [1L].
        viewModel.getMedias(albumIds.filterIsInstance<Long>(), mediaType)
    }
