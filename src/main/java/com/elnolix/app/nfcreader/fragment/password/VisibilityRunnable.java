/*
 * Switches the error tip of a confirm-password fragment when run. Mode 0 sets GONE (8), so the tip
 * also gives up its space in the layout, and other modes set VISIBLE (0).
 */
package com.elnolix.app.nfcreader.fragment.password;

public final class VisibilityRunnable implements Runnable {
    // 0 hides the error tip, any other value shows it
    public final int mode;
    public final NfcConfirmPasswordFragment fragment;

    public VisibilityRunnable(NfcConfirmPasswordFragment nfcConfirmPasswordFragment, int i) {
        this.mode = i;
        this.fragment = nfcConfirmPasswordFragment;
    }

    @Override
    public final void run() {
        int i = this.mode;
        // The assignment compiles because NfcConfirmPasswordFragment is a subclass of
        // NfcPasswordBaseFragment, through which getErrorTipView() is reached.
        NfcPasswordBaseFragment nfcPasswordBaseFragment = this.fragment;
        switch (i) {
            case 0:
                nfcPasswordBaseFragment.getErrorTipView().setVisibility(8);
                return;
            default:
                nfcPasswordBaseFragment.getErrorTipView().setVisibility(0);
                return;
        }
    }
}
