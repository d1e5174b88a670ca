/*
 * Wraps a content-observer callback over the given URIs in a callbackFlow, buffered with capacity
 * -1, Channel.CONFLATED, so a slow collector sees only the latest change.
 */
package com.elnolix.base.album.util;

import android.content.Context;
import android.net.Uri;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public abstract class MediaObserverKt {
    public static final Flow contentFlowObserver(Context context, Uri[] uris) {
        return FlowKt.buffer(FlowKt.callbackFlow(ContentObserverFlowKt.contentObserverBlock(context, uris)), -1, BufferOverflow.SUSPEND);
    }
}
