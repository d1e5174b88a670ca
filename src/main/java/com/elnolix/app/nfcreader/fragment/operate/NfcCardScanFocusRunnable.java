/*
 * Moves keyboard input to a fragment's field when run, with kind choosing how. Kinds 0 and 1 cast
 * the fragment to NfcBindPssdFragment and pass it to FragmentUtils.showSoftInput. Any other kind
 * casts it to NfcDeletePssdKeyFragment, focuses its getEditDevKey view and asks the
 * InputMethodManager to show the soft keyboard for that view. The kind given to the constructor
 * must match the fragment's real class, or the cast throws ClassCastException.
 */
package com.elnolix.app.nfcreader.fragment.operate;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elnolix.sdk.core.util.FragmentUtils;

import kotlin.reflect.KProperty;

public final class NfcCardScanFocusRunnable implements Runnable {
    // 0 and 1: bind fragment, other: delete key fragment
    public final int kind;
    public final NfcCardScanBaseFragment fragment;

    @Override
    public final void run() {
        KProperty[] kPropertyArr;
        switch (this.kind) {
            case 0:
                NfcBindPssdFragment nfcBindPssdFragment = (NfcBindPssdFragment) this.fragment;
                FragmentUtils.showSoftInput(nfcBindPssdFragment);
                return;
            case 1:
                NfcBindPssdFragment nfcBindPssdFragment2 = (NfcBindPssdFragment) this.fragment;
                FragmentUtils.showSoftInput(nfcBindPssdFragment2);
                return;
            default:
                NfcDeletePssdKeyFragment nfcDeletePssdKeyFragment = (NfcDeletePssdKeyFragment) this.fragment;
                kPropertyArr = null;
                nfcDeletePssdKeyFragment.getEditDevKey().requestFocus();
                View editDevKey2 = nfcDeletePssdKeyFragment.getEditDevKey();
                editDevKey2.requestFocus();
                // "input_method" is Context.INPUT_METHOD_SERVICE; if the service is absent or of
                // another type, the field keeps focus but no keyboard is requested.
                Object systemService = editDevKey2.getContext().getSystemService("input_method");
                InputMethodManager inputMethodManager = null;
                if (systemService instanceof InputMethodManager) {
                    inputMethodManager = (InputMethodManager) systemService;
                }
                if (inputMethodManager != null) {
                    // Flag 1 is InputMethodManager.SHOW_IMPLICIT, so the request is implicit
                    // rather than forced.
                    inputMethodManager.showSoftInput(editDevKey2, 1);
                    return;
                }
                return;
        }
    }

    public NfcCardScanFocusRunnable(NfcCardScanBaseFragment nfcCardScanBaseFragment, int i) {
        this.kind = i;
        this.fragment = nfcCardScanBaseFragment;
    }
}
