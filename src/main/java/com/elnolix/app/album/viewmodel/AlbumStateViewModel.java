package com.elnolix.app.album.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the loading and empty fields. This class never writes them.
 */
public final class AlbumStateViewModel extends ViewModel {
    public final MutableLiveData loadingLiveData = new MutableLiveData();
    public final MutableLiveData emptyLiveData = new MutableLiveData();

    /** True while a list page is in select mode; the backup home hides its tabs then. */
    public final MutableLiveData<Boolean> isSelectMode = new MutableLiveData<>(false);

    /** The same flag under the name the backup home reads. */
    public final MutableLiveData<Boolean> selectMode = this.isSelectMode;

    /** True while the pending list is shown over the home; paging is off then. */
    public final MutableLiveData<Boolean> isPendingMode = new MutableLiveData<>(false);
}
