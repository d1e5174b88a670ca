/*
 * On cancel, dismisses the owning BaseBottomSheetDialogFragment first and then the
 * BottomSheetDialog it was built with.
 */
package com.elnolix.base.common.activity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogCancelListener implements android.content.DialogInterface.OnCancelListener {

    /**
     * Both references are final and set once; if the fragment is null, onCancel throws
     * NullPointerException before the sheet is dismissed.
     */
    public final BaseBottomSheetDialogFragment activity;
    public final BottomSheetDialog sheet;

    public DialogCancelListener(BaseBottomSheetDialogFragment activity, BottomSheetDialog sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public final void onCancel(android.content.DialogInterface dialogInterface) {
        // (Kotlin read the synthetic BaseBottomSheetDialogFragment.$$delegatedProperties here; unused.)

        activity.dismiss();
        sheet.dismiss();
    }
}
