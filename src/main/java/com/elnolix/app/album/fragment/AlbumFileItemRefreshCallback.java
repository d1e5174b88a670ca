/*
 * Handles a refresh request by giving the file-item list fragment the current storage-volume list
 * held in the shared StorageVolumes LiveData.
 */
package com.elnolix.app.album.fragment;

import java.util.List;

import com.elnolix.android.files.navigation.StorageVolumes;

import livedata.LiveDataUtils;
import refresh.RefreshCallback;

public final class AlbumFileItemRefreshCallback implements RefreshCallback {
    public final AlbumFileItemListFragment fragment;

    public AlbumFileItemRefreshCallback(AlbumFileItemListFragment images) {
        this.fragment = images;
    }

    @Override
    public final void onRefresh() {
        // getValue returns the latest cached list without waiting. It is null if no list has been
        // set yet.
        List list = StorageVolumes.volumes.getValue();
        fragment.onStorageListReady(list);
    }
}
