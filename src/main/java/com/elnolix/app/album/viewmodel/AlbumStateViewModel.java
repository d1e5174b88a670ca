package com.elnolix.app.album.viewmodel;

import androidx.lifecycle.S_2;
import androidx.lifecycle.p0_2;

/**
 * Holds the loading and empty fields. This class never writes them.
 */
public final class AlbumStateViewModel extends p0_2 {
    public final S_2 loadingLiveData = new S_2();
    public final S_2 emptyLiveData = new S_2();
}
