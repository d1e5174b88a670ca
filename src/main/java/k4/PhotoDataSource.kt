package k4

import com.elnolix.base.bean.Photo

/**
 * The photos the viewer pages through, keyed by [Photo.id]: the first page, and the pages before
 * and after a key, handed back through the callback once each.
 */
interface PhotoDataSource {
    fun loadInitial(): List<Photo>

    fun loadBefore(key: Long, callback: (List<Photo>) -> Unit)

    fun loadAfter(key: Long, callback: (List<Photo>) -> Unit)

    /** The photos the viewer opens with; the first one is the page it starts on. */
    fun getPhotos(): List<Photo> = loadInitial()
}
