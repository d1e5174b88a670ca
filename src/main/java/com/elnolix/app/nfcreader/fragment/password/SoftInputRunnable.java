/*
 * Moves the soft keyboard for the fragment's PIN view. Mode 0 clears focus and hides the keyboard,
 * and any other mode focuses the view and asks for the keyboard to be shown. Both paths get the
 * InputMethodManager from the view's own context. When that service is missing or of another type,
 * they do nothing more after the focus change.
 */
package com.elnolix.app.nfcreader.fragment.password;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class SoftInputRunnable implements Runnable {
    // 0 hides the soft keyboard, any other value shows it
    public final int mode;
    public final NfcPasswordBaseFragment fragment;

    public SoftInputRunnable(NfcPasswordBaseFragment nfcPasswordBaseFragment, int i) {
        this.mode = i;
        this.fragment = nfcPasswordBaseFragment;
    }

    @Override
    public final void run() {
        int i = this.mode;
        NfcPasswordBaseFragment nfcPasswordBaseFragment = this.fragment;
        switch (i) {
            case 0:
                // Focus is dropped first, and the hide is then keyed to the PIN view's window
                // token with flags 0, so it applies to the window the view sits in.
                nfcPasswordBaseFragment.getPinView().clearFocus();
                View pinView = nfcPasswordBaseFragment.getPinView();
                Object systemService = pinView.getContext().getSystemService("input_method");
                InputMethodManager inputMethodManager = null;
                if (systemService instanceof InputMethodManager) {
                    inputMethodManager = (InputMethodManager) systemService;
                }
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(pinView.getWindowToken(), 0);
                    return;
                }
                return;
            default:
                // showSoftInput acts on a view that holds focus, so focus is requested before the
                // call; flag 1 is InputMethodManager.SHOW_IMPLICIT.
                nfcPasswordBaseFragment.getPinView().requestFocus();
                View pinView2 = nfcPasswordBaseFragment.getPinView();
                pinView2.requestFocus();
                Object systemService2 = pinView2.getContext().getSystemService("input_method");
                InputMethodManager inputMethodManager2 = null;
                if (systemService2 instanceof InputMethodManager) {
                    inputMethodManager2 = (InputMethodManager) systemService2;
                }
                if (inputMethodManager2 != null) {
                    inputMethodManager2.showSoftInput(pinView2, 1);
                    return;
                }
                return;
        }
    }
}
