/*
 * Adapts an array of source flows into one Flow. Collecting it hands the work to
 * MediaRetrieval.collectCombined, together with a transform and a Context fixed at construction.
 * The repository builds it with variant 0 or 1 and buffers the result.
 */
package com.elnolix.base.album.data.repository;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;


public final class CombineFlow implements Flow {
    // 0 combines into albums, any other value into media
    public final int variant;
    public final Context context;
    public final Flow[] flows;
    public final Function2 transform;

    public CombineFlow(Flow[] flows, Function2 transform, Context context, int i) {
        this.variant = i;
        this.flows = flows;
        this.transform = transform;
        this.context = context;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Function2 transform = this.transform;
        Object unit = kotlin.Unit.INSTANCE;
        Context context = this.context;
        int i = this.variant;
        Flow[] flows = this.flows;
        // Both branches make the identical call, so the output differs only by the transform the
        // caller supplies, not by the variant.
        switch (i) {
            case 0:
                Object albumsResult = MediaRetrieval.collectCombined(flows, transform, context, collector, continuation);
                // Under the suspend-function convention, COROUTINE_SUSPENDED is passed back so the
                // caller waits to be resumed; a finished result is replaced by Unit.
                if (albumsResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return albumsResult;
                }
                return unit;
            default:
                Object mediaResult = MediaRetrieval.collectCombined(flows, transform, context, collector, continuation);
                if (mediaResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return mediaResult;
                }
                return unit;
        }
    }
}
