package com.elnolix.base.media.imageviewer;

import androidx.lifecycle.S_2;
import androidx.lifecycle.p0_2;

import com.elnolix.base.media.imageviewer.adapter.ViewerAdapter;

public final class ViewerViewModel extends p0_2 {
    public final ViewerAdapter adapter;
    public final androidx.lifecycle.h_2 adapterSource;
    public final S_2 liveData;

    public ViewerViewModel() {
        // One adapter per view model, created in the constructor.
        ViewerAdapter viewerAdapter = new ViewerAdapter();
        this.adapter = viewerAdapter;
        // adapterSource is the adapter's own items field, so both refer to the same object.
        this.adapterSource = viewerAdapter.items;
        this.liveData = new S_2();
    }
}
