package com.elnolix.base.media.imageviewer;

import androidx.lifecycle.S_2;
import androidx.lifecycle.p0_2;

/**
 * liveData is final, created once per view model.
 */
public final class ViewerControlsViewModel extends p0_2 {
    public final S_2 liveData = new S_2();
}
