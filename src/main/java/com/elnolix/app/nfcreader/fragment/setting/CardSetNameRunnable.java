/*
 * Runs one of two actions on NfcCardSetNameFragment's name field. Mode 0 focuses the field, puts
 * the cursor after the last character and asks the shared InputMethodManager to show the keyboard
 * with flags 0. Any other mode restores the normal background and empties and hides the error tip.
 */
package com.elnolix.app.nfcreader.fragment.setting;

import android.view.inputmethod.InputMethodManager;

import com.elnolix.app.nfcreader.R;
import com.elnolix.sdk.core.app.AppServiceHolder;

public final class CardSetNameRunnable implements Runnable {
    // 0 focuses the name field and shows the keyboard, any other value clears the error state
    public final int mode;
    public final NfcCardSetNameFragment fragment;

    public CardSetNameRunnable(NfcCardSetNameFragment nfcCardSetNameFragment, int i) {
        this.mode = i;
        this.fragment = nfcCardSetNameFragment;
    }

    @Override
    public final void run() {
        int i = this.mode;
        NfcCardSetNameFragment nfcCardSetNameFragment = this.fragment;
        switch (i) {
            case 0:
                nfcCardSetNameFragment.getEditText().requestFocus();
                nfcCardSetNameFragment.getEditText().setSelection(nfcCardSetNameFragment.getEditText().getText().length());
                ((InputMethodManager) AppServiceHolder.inputMethodManager.getValue()).showSoftInput(nfcCardSetNameFragment.getEditText(), 0);
                return;
            default:
                // Undoes the error look CardNameTextWatcher applies, using the same background
                // resource and GONE (8) as its valid-input branch.
                nfcCardSetNameFragment.getEditText().setBackgroundResource(R.drawable.edittext_bg);
                nfcCardSetNameFragment.getErrorTipView().setText("");
                nfcCardSetNameFragment.getErrorTipView().setVisibility(8);
                return;
        }
    }
}
