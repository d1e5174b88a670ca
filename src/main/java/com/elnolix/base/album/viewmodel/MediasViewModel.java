package com.elnolix.base.album.viewmodel;

import androidx.lifecycle.p0_2;

import com.bumptech.glide.c_2;
import com.elnolix.base.album.domain.usecase.MediaUseCases;
import com.elnolix.base.enums.AllowedMediaType;

import coroutine.CoroutineLauncher;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.G_2;
import kotlinx.coroutines.flow.h_2;
import kotlinx.coroutines.flow.q_2;
import kotlinx.coroutines.flow.x_2;
import kotlinx.coroutines.g0_2;
import kotlinx.coroutines.o0_2;

/**
 * 文件ViewModel
 *
 */
public final class MediasViewModel extends p0_2 {
    public final MediaUseCases useCases;
    /**
     * Field initializers run in order, so state must be declared before stateFlow, which is built
     * from it.
     */
    public final x_2 state = h_2.b(new MediaState(null, "initial", 1, null));
    public final q_2 stateFlow = new q_2(this.state);
    public o0_2 loadJob;

    public MediasViewModel(MediaUseCases useCases) {
        this.useCases = useCases;
    }

    /**
     * Any earlier loadJob that passes the check gets b(null) before being replaced. The new job is
     * stored so the next call can reach it.
     */
    public final void getMedias(ArrayList files, AllowedMediaType mediaType) {
        kotlinx.coroutines.a_2 currentJob = this.loadJob;
        if (currentJob != null && currentJob.a()) {
            g0_2 job = this.loadJob;
            if (job != null) {
                job.b(null);
            }
        }
        G_2 exceptionHandler = G_2.b;
        this.loadJob = CoroutineLauncher.launch(c_2.B(this), exceptionHandler, null, new MediasViewModel$getMedias$1(this, files, mediaType, null), 2);
    }

    /**
     * The launched job is not stored in loadJob, so removals are independent of the load-job
     * handling in getMedias.
     */
    public final void removeMedias(List files) {
        G_2 exceptionHandler = G_2.b;
        CoroutineLauncher.launch(c_2.B(this), exceptionHandler, null, new MediasViewModel$removeMedias$1(files, this, null), 2);
    }
}
