package k4

import com.elnolix.base.bean.Photo

/** The source used when the viewer was opened without one: no photos on any side. */
class DefaultPhotoDataSource : PhotoDataSource {
    override fun loadInitial(): List<Photo> = emptyList()

    override fun loadBefore(key: Long, callback: (List<Photo>) -> Unit) = callback(emptyList())

    override fun loadAfter(key: Long, callback: (List<Photo>) -> Unit) = callback(emptyList())
}
