package com.elnolix.base.common.activity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogDismissListener implements android.content.DialogInterface.OnDismissListener {

    public final BaseBottomSheetDialogFragment activity;
    public final BottomSheetDialog sheet;

    public DialogDismissListener(BaseBottomSheetDialogFragment activity, BottomSheetDialog sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public final void onDismiss(android.content.DialogInterface dialogInterface) {
        // (Kotlin read the synthetic BaseBottomSheetDialogFragment.$$delegatedProperties here; unused.)
        // Every dismissal runs n0() and then dismisses the sheet, mirroring the cancel path.
        activity.dismiss();
        sheet.dismiss();
    }
}
