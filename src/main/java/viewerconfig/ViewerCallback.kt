package viewerconfig

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elnolix.base.bean.Photo
import com.elnolix.base.media.imageviewer.ImageViewerDialogFragment

/**
 * What the opener of the viewer hears of it: the page shown, gestures on it and its release.
 * Each hook is optional; [DefaultImageController] listens to none.
 */
interface ViewerCallback {
    /** [next] moves the pager on from this page (e.g. once its photo was deleted). */
    fun onPageSelected(
        fragment: ImageViewerDialogFragment, photo: Photo, holder: RecyclerView.ViewHolder,
        controls: View, next: (List<Photo>) -> Unit
    ) {}

    fun onRelease(view: View, holder: RecyclerView.ViewHolder) {}

    fun onItemClick(view: View, holder: RecyclerView.ViewHolder) {}

    fun onItemDrag(holder: RecyclerView.ViewHolder, view: View, fraction: Float) {}

    fun onItemReleased(holder: RecyclerView.ViewHolder, view: View, fraction: Float) {}

    fun onItemSwiped(holder: RecyclerView.ViewHolder, position: Int) {}
}
