package com.elnolix.app.album.viewmodel;

import androidx.lifecycle.S_2;
import androidx.lifecycle.p0_2;

/**
 * Only holds these five fields, and nothing in this class writes them.
 */
public final class AlbumMainViewModel extends p0_2 {
    public final S_2 backupStatusLiveData = new S_2();
    public final S_2 progressLiveData = new S_2();
    public final S_2 errorLiveData = new S_2();
    public final S_2 photosLiveData = new S_2();
    public final S_2 selectionLiveData = new S_2();
}
