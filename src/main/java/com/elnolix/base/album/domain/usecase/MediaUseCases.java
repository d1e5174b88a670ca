package com.elnolix.base.album.domain.usecase;

import android.content.Context;

import com.elnolix.base.album.data.repository.MediaRepositoryImpl;

import java.util.Objects;

import lazy.LazyValue;
import repository.MediaRepository;

/**
 * 媒体文件用例
 */
public final class MediaUseCases {
    public final Context context;
    public final MediaRepository repository;
    public final LazyValue getAlbumsUseCase;
    public final LazyValue getMediaByAlbumsWithTypeUseCase;

    /**
     * The implementation is stored under its MediaRepository type. Only context and repository
     * take part in equality and hashing.
     */
    public MediaUseCases(Context context, MediaRepositoryImpl repository) {
        this.context = context;
        this.repository = repository;
        // Only the albums result and the media-by-albums-with-type result are kept in fields. The
        // results of the other calls are discarded.
        this.getAlbumsUseCase = kotlin.a_2.b(new MediaUseCases$getAlbumsUseCase$2(this));
        kotlin.a_2.b(new MediaUseCases$getAlbumsWithTypeUseCase$2(this));
        kotlin.a_2.b(new MediaUseCases$getMediaUseCase$2(this));
        kotlin.a_2.b(new MediaUseCases$getMediaByAlbumUseCase$2(this));
        kotlin.a_2.b(new MediaUseCases$getMediaByAlbumsUseCase$2(this));
        kotlin.a_2.b(new MediaUseCases$getMediaByAlbumWithTypeUseCase$2(this));
        this.getMediaByAlbumsWithTypeUseCase = kotlin.a_2.b(new MediaUseCases$getMediaByAlbumsWithTypeUseCase$2(this));
        kotlin.a_2.b(new MediaUseCases$getMediaByTypeUseCase$2(this));
        kotlin.a_2.b(new MediaUseCases$getMediaByUriUseCase$2(this));
        kotlin.a_2.b(new MediaUseCases$getMediaListByUrisUseCase$2(this));
        kotlin.a_2.b(new MediaUseCases$mediaHandleUseCase$2(this));
    }

    /**
     * Compares only context and repository, so the use-case fields never affect equality.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MediaUseCases)) {
            return false;
        }
        MediaUseCases that = (MediaUseCases) other;
        return Objects.equals(this.context, that.context) && Objects.equals(this.repository, that.repository);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals. For example, hashes 7 and 2 give 7 * 31 + 2 =
        // 219. A null field throws NullPointerException here.
        int result = this.context.hashCode();
        return result * 31 + this.repository.hashCode();
    }

    @Override
    public String toString() {
        return "MediaUseCases(context=" + this.context + ", repository=" + this.repository + ')';
    }

}
