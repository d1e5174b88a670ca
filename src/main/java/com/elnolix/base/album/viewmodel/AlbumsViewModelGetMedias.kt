package com.elnolix.base.album.viewmodel

import androidx.lifecycle.viewModelScope
import com.elnolix.base.album.data.repository.MediaRepositoryImpl
import com.elnolix.base.album.domain.usecase.AlbumRepositoryUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import result.ListError

/**
 * Emits only when the album list or the error changes, so a failed load with no albums is published
 * too.
 */
private suspend fun AlbumsViewModel.collectAlbums() {
    ((useCases.getAlbumsUseCase.value as AlbumRepositoryUseCase).repository as MediaRepositoryImpl).getAlbums().collect { result ->
        val newState = AlbumState(
            albums = result.value ?: emptyList(),
            error = when (result) {
                is ListError<*> -> {
                    // Fixed fallback when the error carries no message.
                    result.message ?: "An error occurred"
                }

                else -> ""
            }
        )
        // Nothing to publish while the album list and the error are unchanged.
        if (stateFlow.value.albums != newState.albums || stateFlow.value.error != newState.error) {
            if (stateFlow.value != newState) {
                _state.emit(newState)
            }
        }
    }
}

/** AlbumsViewModel.getMedias's coroutine: collects the albums on the IO dispatcher of the view model's scope. */
fun launchCollectAlbums(viewModel: AlbumsViewModel): Job =
    viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.collectAlbums() }
