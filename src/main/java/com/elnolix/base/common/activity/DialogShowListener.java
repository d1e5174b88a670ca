/*
 * A single OnShowListener class serves two roles, chosen by kind: 0 treats target as a
 * BaseBottomSheetDialogFragment and does nothing further when the dialog shows, while any other
 * kind treats target as a Function1 and calls it with the shown dialog.
 */
package com.elnolix.base.common.activity;

import kotlin.jvm.functions.Function1;

public final class DialogShowListener implements android.content.DialogInterface.OnShowListener {

    public final int kind;
    public final Object target;

    public DialogShowListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onShow(android.content.DialogInterface dialogInterface) {
        switch (kind) {
            case 0: {
                // The cast still runs, so a target of another type throws ClassCastException here.
                BaseBottomSheetDialogFragment fragment = (BaseBottomSheetDialogFragment) target;
                // (Kotlin read the synthetic BaseBottomSheetDialogFragment.$$delegatedProperties here; unused.)
                break;
            }
            default: {
                Function1 callback = (Function1) target;
                // A null callback is skipped, so showing the dialog then does nothing.
                if (callback != null) {
                    callback.invoke(dialogInterface);
                    break;
                } else {
                    break;
                }
            }
        }
    }
}
