package com.elnolix.base.album.viewmodel;

import androidx.lifecycle.ViewModel;

import com.elnolix.base.album.domain.usecase.MediaUseCases;
import com.elnolix.base.enums.AllowedMediaType;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * 文件ViewModel
 *
 */
public final class MediasViewModel extends ViewModel {
    public final MediaUseCases useCases;
    /**
     * Field initializers run in order, so state must be declared before stateFlow, which is built
     * from it.
     */
    public final MutableStateFlow<MediaState> state = StateFlowKt.MutableStateFlow(new MediaState(CollectionsKt.emptyList(), "initial"));
    public final StateFlow<MediaState> stateFlow = FlowKt.asStateFlow(this.state);
    public Job loadJob;

    public MediasViewModel(MediaUseCases useCases) {
        this.useCases = useCases;
    }

    /**
     * Any earlier loadJob that is still active is cancelled before being replaced. The new job is
     * stored so the next call can reach it.
     */
    public final void getMedias(ArrayList files, AllowedMediaType mediaType) {
        Job currentJob = this.loadJob;
        if (currentJob != null && currentJob.isActive()) {
            Job job = this.loadJob;
            if (job != null) {
                job.cancel(null);
            }
        }
        this.loadJob = MediasViewModelGetMediasKt.launchGetMedias(this, files, mediaType);
    }

    /**
     * The launched job is not stored in loadJob, so removals are independent of the load-job
     * handling in getMedias.
     */
    public final void removeMedias(List files) {
        MediasViewModelRemoveMediasKt.launchRemoveMedias(this, files);
    }

    /** The media state as the album lists read it. */
    public final StateFlow<MediaState> mediaState = this.stateFlow;
}
