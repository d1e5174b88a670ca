/*
 * Gives Paging a new PhotoPagingSource on each call, all sharing one Repository, so a new source
 * starts from the cache the earlier ones filled.
 */
package com.elnolix.base.media.imageviewer.adapter

import androidx.paging.PagingSource
import com.elnolix.base.bean.Photo

internal class RepositoryPagingSourceFactory(
    private val repository: Repository
) : () -> PagingSource<Long, Photo> {
    override fun invoke(): PagingSource<Long, Photo> {
        return PhotoPagingSource(repository)
    }
}
