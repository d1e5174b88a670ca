package viewerconfig

import android.widget.ImageView
import transformer.ViewTransformer

/** Used when the opener gave no transformer: no thumbnail, so the viewer opens and closes in place. */
class DefaultImageTransformer : ViewTransformer {
    override fun getView(key: Long): ImageView? = null
}
