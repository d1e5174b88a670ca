/*
 * Stores the MediaRepository passed to its constructor in one public final field, never
 * reassigned.
 */
package com.elnolix.base.album.domain.usecase;

import repository.MediaRepository;

public final class MediaRepositoryUseCase {
    public final MediaRepository repository;

    public MediaRepositoryUseCase(MediaRepository repository) {
        this.repository = repository;
    }

}
