package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

/** The viewer's controls (the custom_layout of fragment_image_viewer_dialog.xml): header and bottom bar. */
public final class ViewerControlsBinding {
    private final FrameLayout rootView;
    public final LinearLayout mediaViewerBottomLayout;
    public final LinearLayout mediaViewerHeaderLayout;

    public ViewerControlsBinding(FrameLayout rootView, LinearLayout mediaViewerBottomLayout, LinearLayout mediaViewerHeaderLayout) {
        this.rootView = rootView;
        this.mediaViewerBottomLayout = mediaViewerBottomLayout;
        this.mediaViewerHeaderLayout = mediaViewerHeaderLayout;
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
