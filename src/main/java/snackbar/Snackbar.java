/*
 * A concrete bar built from a target parent and content layouts, which keeps the accessibility
 * service from the target parent's context and exposes the Material snackbar button and text style
 * attributes.
 */
package snackbar;

import android.content.Context;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.R;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class Snackbar extends BaseSnackbar {

  /**
   * Theme attributes for styling the bar's action button and message text.
   */
  public static final int[] SNACKBAR_ATTRS = {R.attr.snackbarButtonStyle,
          R.attr.snackbarTextViewStyle};
  public final AccessibilityManager accessibilityManager;

  public Snackbar(Context context, ViewGroup targetParent, SnackbarContentLayout contentParent, SnackbarContentLayout content) {
    super(context, targetParent, contentParent, content);
    accessibilityManager =
        (AccessibilityManager) targetParent.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
  }

  /** Told when a bar is dismissed, with the event (2 timeout, 3 manual, 4 replaced by another bar). */
  public abstract static class Callback {
    public void onDismissed(Snackbar transientBottomBar, int event) {
    }
  }

}
