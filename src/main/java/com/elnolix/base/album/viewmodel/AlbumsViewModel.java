/*
 * Exposes album state as a read-only StateFlow over a mutable one, starting from an empty list and
 * an empty string. getMedias passes the whole view model to launchCollectAlbums, which can reach
 * useCases and _state through their public fields.
 */
package com.elnolix.base.album.viewmodel;

import androidx.lifecycle.ViewModel;

import com.elnolix.base.album.domain.usecase.MediaUseCases;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AlbumsViewModel extends ViewModel {
    public final MutableStateFlow<AlbumState> _state;
    public final MediaUseCases useCases;
    public final StateFlow<AlbumState> stateFlow;

    public AlbumsViewModel(MediaUseCases useCases) {
        this.useCases = useCases;
        this._state = StateFlowKt.MutableStateFlow(new AlbumState(CollectionsKt.emptyList(), ""));
        // Must come after _state is assigned, since asStateFlow wraps whatever that field holds at
        // this moment.
        this.stateFlow = FlowKt.asStateFlow(this._state);
    }

    public final void getMedias() {
        AlbumsViewModelGetMediasKt.launchCollectAlbums(this);
    }
}
