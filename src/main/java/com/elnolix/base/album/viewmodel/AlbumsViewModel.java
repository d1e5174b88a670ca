package com.elnolix.base.album.viewmodel;

import androidx.lifecycle.p0_2;

import com.bumptech.glide.c_2;
import com.elnolix.base.album.domain.usecase.MediaUseCases;

import coroutine.CoroutineLauncher;

import kotlinx.coroutines.G_2;
import kotlinx.coroutines.flow.h_2;
import kotlinx.coroutines.flow.q_2;
import kotlinx.coroutines.flow.x_2;

public final class AlbumsViewModel extends p0_2 {
    public final x_2 _state;
    public final MediaUseCases useCases;
    public final q_2 stateFlow;

    public AlbumsViewModel(MediaUseCases useCases) {
        this.useCases = useCases;
        // The initial state is created once per view model.
        this._state = h_2.b(new AlbumState(null, null, 3, null));
        // Must follow the _state assignment, because stateFlow is built from _state.
        this.stateFlow = new q_2(this._state);
    }

    /**
     * Each call launches a new coroutine and keeps no handle to it, unlike
     * MediasViewModel.getMedias.
     */
    public final void getMedias() {
        G_2 exceptionHandler = G_2.b;
        CoroutineLauncher.launch(c_2.B(this), exceptionHandler, null, new AlbumsViewModel$getMedias$1(this, null), 2);
    }
}
