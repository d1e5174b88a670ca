package com.elnolix.base.album.util;

import android.content.Context;
import android.net.Uri;

import app.router.AppContextHolder;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.b_2;
import kotlinx.coroutines.flow.e_2;

public abstract class MediaObserverKt {
    /**
     * Each call builds a new flow. With SUSPEND, emitters wait when the buffer is full instead of
     * dropping values. EmptyCoroutineContext adds no context elements.
     */
    public static final e_2 contentFlowObserver(Context context, Uri[] uris) {
        MediaObserverKt$contentFlowObserver$1 contentFlowObserver;
        contentFlowObserver = new MediaObserverKt$contentFlowObserver$1(null);
        return AppContextHolder.buffer(new b_2(contentFlowObserver, EmptyCoroutineContext.INSTANCE, -2, BufferOverflow.SUSPEND), -1);
    }
}
