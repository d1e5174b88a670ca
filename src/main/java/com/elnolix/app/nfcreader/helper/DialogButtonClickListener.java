/*
 * Click listener for a dialog button: it passes the clicked view to ViewClickTracker.trackClick
 * and then hands the dialog to a callback. Mode 0 is the only branch that checks the callback for
 * null, and in that case it dismisses the dialog itself. Modes 1 to 4 and the default branch all
 * behave the same, invoking the callback directly.
 */
package com.elnolix.app.nfcreader.helper;

import kotlin.jvm.functions.Function1;

import android.app.AlertDialog;
import android.view.View;

import com.elnolix.android.files.coil.ViewClickTracker;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int mode;

    public final Function1 callback;

    public final AlertDialog dialog;

    /**
     * The callback receives the dialog, so it decides whether and when to dismiss it. Outside mode
     * 0 the callback must be non-null.
     */
    public DialogButtonClickListener(Function1 function1, AlertDialog alertDialog, int i) {
        this.mode = i;
        this.callback = function1;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        Function1 function1 = this.callback;
        AlertDialog alertDialog = this.dialog;
        switch (i) {
            case 0:
                ViewClickTracker.trackClick(view);
                // without a callback the button just closes the dialog
                if (function1 != null) {
                    function1.invoke(alertDialog);
                } else {
                    alertDialog.dismiss();
                }
                return;
            case 1:
                ViewClickTracker.trackClick(view);
                function1.invoke(alertDialog);
                return;
            case 2:
                ViewClickTracker.trackClick(view);
                function1.invoke(alertDialog);
                return;
            case 3:
                ViewClickTracker.trackClick(view);
                function1.invoke(alertDialog);
                return;
            case 4:
                ViewClickTracker.trackClick(view);
                function1.invoke(alertDialog);
                return;
            default:
                ViewClickTracker.trackClick(view);
                function1.invoke(alertDialog);
                return;
        }
    }
}
