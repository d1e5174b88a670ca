package com.elnolix.app.album.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Only holds these five fields, and nothing in this class writes them.
 */
public final class AlbumMainViewModel extends ViewModel {
    public final MutableLiveData backupStatusLiveData = new MutableLiveData();
    public final MutableLiveData progressLiveData = new MutableLiveData();
    public final MutableLiveData errorLiveData = new MutableLiveData();
    public final MutableLiveData photosLiveData = new MutableLiveData();
    public final MutableLiveData selectionLiveData = new MutableLiveData();
}
