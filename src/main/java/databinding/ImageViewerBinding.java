package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.elnolix.base.media.imageviewer.widgets.BackgroundView;
import com.elnolix.base.media.imageviewer.widgets.InterceptLayout;

/** The views of fragment_image_viewer_dialog.xml, bound by ImageViewerDialogFragment.onCreateView. */
public final class ImageViewerBinding {
    private final InterceptLayout rootView;
    public final BackgroundView background;
    public final ViewerControlsBinding customLayout;
    public final ConstraintLayout overlayView;
    public final ViewPager2 viewer;

    public ImageViewerBinding(InterceptLayout rootView, BackgroundView background, ViewerControlsBinding customLayout,
            ConstraintLayout overlayView, ViewPager2 viewer) {
        this.rootView = rootView;
        this.background = background;
        this.customLayout = customLayout;
        this.overlayView = overlayView;
        this.viewer = viewer;
    }

    public InterceptLayout getRoot() {
        return rootView;
    }
}
