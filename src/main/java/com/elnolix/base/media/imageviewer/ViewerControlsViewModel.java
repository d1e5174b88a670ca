package com.elnolix.base.media.imageviewer;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * pagerAction carries the viewer's pager commands (name, argument), created once per view model.
 */
public final class ViewerControlsViewModel extends ViewModel {
    public final MutableLiveData<kotlin.Pair<String, Object>> pagerAction = new MutableLiveData<>();
}
