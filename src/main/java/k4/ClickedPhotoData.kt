package k4

import com.elnolix.base.bean.Photo

/**
 * The tapped photo and the list it was tapped in: the viewer opens on [clickedPhoto], and the
 * photos before and after it in [photoList] page in on each side. Entries that are not photos are
 * skipped; a key not in the list has nothing on either side.
 */
class ClickedPhotoData : PhotoDataSource {
    var clickedPhoto: Photo? = null
    var photoList: List<*>? = null

    private fun photos(): List<Photo> = photoList.orEmpty().filterIsInstance<Photo>()

    override fun loadInitial(): List<Photo> = listOfNotNull(clickedPhoto)

    override fun loadBefore(key: Long, callback: (List<Photo>) -> Unit) {
        val photos = photos()
        val index = photos.indexOfFirst { it.id() == key }
        callback(if (index > 0) photos.subList(0, index).toList() else emptyList())
    }

    override fun loadAfter(key: Long, callback: (List<Photo>) -> Unit) {
        val photos = photos()
        val index = photos.indexOfFirst { it.id() == key }
        callback(if (index >= 0) photos.subList(index + 1, photos.size).toList() else emptyList())
    }
}
