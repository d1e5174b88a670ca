package transformer

import android.widget.ImageView

/** Finds the on-screen thumbnail of a photo (by its key), where the viewer's enter and exit transitions start and end. */
interface ViewTransformer {
    fun getView(key: Long): ImageView?
}
