/*
 * Routes the back key to the fragment's back handling when a key event reaches the view, and
 * reports whether the event was consumed.
 */
package com.elnolix.base.media.imageviewer;

import android.view.KeyEvent;
import android.view.View;

public final class ViewerKeyListener implements View.OnKeyListener {
    public final FullScreenDialogFragment fragment;

    public ViewerKeyListener(FullScreenDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override  // android.view.View$OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        FullScreenDialogFragment fragment = this.fragment;
        int action = keyEvent.getAction();
        // only the release of the back key is handled
        boolean handled = true;
        // Action 1 is KeyEvent.ACTION_UP and key code 4 is KEYCODE_BACK. The press returns false
        // and passes on, while the release returns true and consumes the event.
        if (action != 1 || keyCode != 4) {
            handled = false;
        }
        if (handled) {
            fragment.onBackPressed();
        }
        return handled;
    }
}
