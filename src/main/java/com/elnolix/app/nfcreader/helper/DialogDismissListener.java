/*
 * Dismiss listener that empties NfcDialogHelper.dialogCache when its dialog closes; both branches
 * do the same, so mode has no effect on the outcome.
 */
package com.elnolix.app.nfcreader.helper;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;

    public DialogDismissListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                NfcDialogHelper.dialogCache.clear();
                return;
            default:
                NfcDialogHelper.dialogCache.clear();
                return;
        }
    }
}
