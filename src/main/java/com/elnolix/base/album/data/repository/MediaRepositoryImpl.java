/*
 * Builds reactive album and media lists over the shared image and video collections. Each method
 * gets a transform from MediaRetrieval and wraps the contentFlowObserver flow for both URIs in a
 * CombineFlow with that transform. The result is then conflated.
 */
package com.elnolix.base.album.data.repository;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import com.elnolix.base.album.util.MediaObserverKt;
import com.elnolix.base.enums.AllowedMediaType;

import java.util.List;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import repository.MediaRepository;
import result.ListResult;

import com.elnolix.base.bean.Album;

public final class MediaRepositoryImpl implements MediaRepository {
    public static final Uri[] mediaUris = {MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI};
    public final Context context;

    public MediaRepositoryImpl(Context context) {
        this.context = context;
    }

    public final Flow<ListResult<Album>> getAlbums() {
        kotlin.jvm.functions.Function2 transform = MediaRetrieval.albumsTransform();
        Uri[] uris = mediaUris;
        Context context = this.context;
        // A capacity of -1 is Channel.CONFLATED, so this acts like conflate(): a slow collector
        // skips intermediate lists and receives only the latest one.
        return FlowKt.buffer(new CombineFlow(new Flow[]{MediaObserverKt.contentFlowObserver(context, uris)}, transform, context, 0), -1, BufferOverflow.SUSPEND);
    }

    public final Flow getMediaByAlbumIdsWithType(List list, AllowedMediaType allowedMediaType) {
        // The album-id filter and the media type are fixed into the transform here, so changing
        // either needs a new call.
        kotlin.jvm.functions.Function2 transform = MediaRetrieval.mediaTransform(allowedMediaType, list);
        Uri[] uris = mediaUris;
        Context context = this.context;
        return FlowKt.buffer(new CombineFlow(new Flow[]{MediaObserverKt.contentFlowObserver(context, uris)}, transform, context, 1), -1, BufferOverflow.SUSPEND);
    }
}
