/*
 * Bundles a Context and a MediaRepository and exposes two lazily created use-case objects that
 * both wrap that repository. The constructor assigns context and repository before creating any
 * Lazy, so each initializer reads an already-set repository whenever its value is first requested.
 * Equality, hashing and toString depend only on context and repository, never on the lazy fields.
 */
package com.elnolix.base.album.domain.usecase;

import android.content.Context;

import com.elnolix.base.album.data.repository.MediaRepositoryImpl;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import repository.MediaRepository;

/**
 * 媒体文件用例
 */
public final class MediaUseCases {
    public final Context context;
    public final MediaRepository repository;
    public final Lazy getAlbumsUseCase;
    public final Lazy getMediaByAlbumsWithTypeUseCase;

    public MediaUseCases(Context context, MediaRepositoryImpl repository) {
        this.context = context;
        this.repository = repository;
        // The lambda reads this.repository at first access of the value, and the Lazy caches the
        // result, so later reads return the same AlbumRepositoryUseCase.
        this.getAlbumsUseCase = LazyKt.lazy(() -> new AlbumRepositoryUseCase(this.repository));
        LazyKt.lazy(GetAlbumsWithTypeUseCase::new);
        LazyKt.lazy(GetMediaUseCase::new);
        LazyKt.lazy(GetMediaByAlbumUseCase::new);
        LazyKt.lazy(GetMediaByAlbumsUseCase::new);
        LazyKt.lazy(GetMediaByAlbumWithTypeUseCase::new);
        this.getMediaByAlbumsWithTypeUseCase = LazyKt.lazy(() -> new MediaRepositoryUseCase(this.repository));
        LazyKt.lazy(GetMediaByTypeUseCase::new);
        LazyKt.lazy(GetMediaByUriUseCase::new);
        LazyKt.lazy(GetMediaListByUrisUseCase::new);
        LazyKt.lazy(MediaHandleUseCase::new);
    }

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
        // Unlike equals, which goes through Objects.equals, this throws NullPointerException if
        // context or repository is null.
        int result = this.context.hashCode();
        return result * 31 + this.repository.hashCode();
    }

    @Override
    public String toString() {
        return "MediaUseCases(context=" + this.context + ", repository=" + this.repository + ')';
    }

}
