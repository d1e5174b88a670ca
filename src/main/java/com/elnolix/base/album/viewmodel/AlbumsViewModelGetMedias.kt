package com.elnolix.base.album.viewmodel

import com.elnolix.base.album.data.repository.MediaRepositoryImpl
import result.ListError

/**
 * Emits only when the album list changes, so a new error with the same albums is never published.
 */
private suspend fun AlbumsViewModel.getMedias() {
    (useCases.albumsUseCase.repository as MediaRepositoryImpl).getAlbums().collect { result ->
        val newState = AlbumState(
            albums = result.value ?: emptyList(),
            error = when (result) {
                is ListError -> {
                    // Fixed fallback when the error carries no message.
                    result.message ?: "An error occurred"
                }

                else -> ""
            }
        )
        // Nothing to publish while the album list is unchanged.
        if (stateFlow.value.albums != newState.albums) {
            if (stateFlow.value != newState) {
                state.emit(newState)
            }
        }
    }
}
