/*
 * A PagingSource keyed by photo id that loads from repository.dataProvider and mirrors everything
 * loaded into repository.photoLiveData. Refresh serves the cached list, or the provider's initial
 * list when the cache is empty. Prepend and append suspend until the provider's callback delivers
 * a list, then merge it into the cache. Each page's prevKey and nextKey are its first and last
 * photo ids.
 */
package com.elnolix.base.media.imageviewer.adapter

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.elnolix.base.bean.Photo
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class PhotoPagingSource(private val repository: Repository) : PagingSource<Long, Photo>() {

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, Photo> {
        val list: List<Photo>
        list = when (params) {
            is LoadParams.Refresh -> {
                // 刷新的时候读缓存
                var dataCache = getCache()
                if (dataCache.isEmpty()) {
                    // Only an empty cache triggers loadInitial.
                    dataCache = repository.dataProvider.loadInitial()
                }
                with(repository.photoLiveData) {
                    value = dataCache
                }
                // Returns early, so a refresh replaces the cache rather than merging into it.
                return LoadResult.Page(
                    prevKey = dataCache.firstOrNull()?.id(), nextKey = dataCache.lastOrNull()?.id(),
                    data = dataCache,
                    itemsBefore = LoadResult.Page.COUNT_UNDEFINED,
                    itemsAfter = LoadResult.Page.COUNT_UNDEFINED
                )
            }

            is LoadParams.Prepend -> {
                // Suspends until loadBefore's callback delivers the list.
                suspendCancellableCoroutine { continuation ->
                    repository.dataProvider
                        .loadBefore(params.key) {
                            continuation.resume(it)
                        }
                }
            }
            is LoadParams.Append -> {
                suspendCancellableCoroutine { continuation ->
                    repository.dataProvider
                        .loadAfter(params.key) {
                            continuation.resume(it)
                        }
                }
            }
        }
        // For example, cache [a,b] with prepend [x,y] becomes [x,y,a,b], while append [c] gives
        // [a,b,c].
        val dataCache = getCache().toMutableList()
        if (params is LoadParams.Append)
            dataCache.addAll(list)
        else
            dataCache.addAll(0, list)
        with(repository.photoLiveData) {
            value = dataCache
        }

        // An empty list gives null keys, which Paging treats as the end in that direction.
        return LoadResult.Page(
            prevKey = list.firstOrNull()?.id(), nextKey = list.lastOrNull()?.id(),
            data = list,
            itemsBefore = LoadResult.Page.COUNT_UNDEFINED,
            itemsAfter = LoadResult.Page.COUNT_UNDEFINED
        )
    }

    /**
     * No refresh key is kept; refresh ignores the key and reads the cache.
     */
    override fun getRefreshKey(state: PagingState<Long, Photo>): Long? = null

    private fun getCache() = repository.getPhotos()
}
