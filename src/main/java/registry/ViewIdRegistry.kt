package registry

import android.view.View
import android.widget.ImageView
import transformer.ViewTransformer

/**
 * The thumbnails on screen and the photo id each shows (filled by IMediaService.loadThumbnail and
 * emptied as they detach): the viewer's transitions start from and end on them.
 */
class ViewIdRegistry : ViewTransformer {
    override fun getView(key: Long): ImageView? =
        viewIds.entries.firstOrNull { it.value == key && it.key is ImageView }?.key as ImageView?

    companion object {
        @JvmField
        val viewIds = HashMap<View, Long>()
    }
}
