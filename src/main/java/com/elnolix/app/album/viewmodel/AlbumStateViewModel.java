package com.elnolix.app.album.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the loading and empty fields. This class never writes them.
 */
public final class AlbumStateViewModel extends ViewModel {
    public final MutableLiveData loadingLiveData = new MutableLiveData();
    public final MutableLiveData emptyLiveData = new MutableLiveData();
}
