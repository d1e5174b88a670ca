/*
 * Holds LiveData for the album main screen: backup-status and error flags, a list of albums, and
 * two string values. It has no methods, so producers and observers set and read the fields
 * directly.
 */
package com.elnolix.app.album.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class AlbumMainViewModel extends ViewModel {
    public final MutableLiveData<Boolean> backupStatusLiveData = new MutableLiveData<>();
    public final MutableLiveData<java.util.List<com.elnolix.base.bean.Album>> progressLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> errorLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> photosLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> selectionLiveData = new MutableLiveData<>();
}
