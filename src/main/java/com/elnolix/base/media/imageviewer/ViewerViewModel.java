package com.elnolix.base.media.imageviewer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import com.elnolix.base.bean.Photo;

import com.elnolix.base.media.imageviewer.adapter.Repository;
import com.elnolix.base.media.imageviewer.adapter.RepositoryPagingSourceFactory;

public final class ViewerViewModel extends ViewModel {
    private static final int PAGE_SIZE = 10;

    public final Repository adapter;
    public final LiveData<java.util.List<Photo>> adapterSource;
    public final MutableLiveData<Boolean> userInputEnabled;
    /** The pages, loaded from the repository's photo source as the pager nears either end. */
    public final LiveData<PagingData<Photo>> pagingData;

    public ViewerViewModel() {
        // One adapter per view model, created in the constructor.
        Repository viewerAdapter = new Repository();
        this.adapter = viewerAdapter;
        // adapterSource is the repository's own photo list, so both refer to the same object.
        this.adapterSource = viewerAdapter.getPhotoLiveData();
        this.userInputEnabled = new MutableLiveData<>();
        this.pagingData = PagingLiveData.cachedIn(PagingLiveData.getLiveData(new Pager<>(new PagingConfig(PAGE_SIZE), null,
                new RepositoryPagingSourceFactory(viewerAdapter))), ViewModelKt.getViewModelScope(this));
    }
}
