package com.elnolix.base.common.activity;

import com.google.android.material.bottomsheet.j_2;

import reflect.DelegatedProperty;

public final class DialogDismissListener implements android.content.DialogInterface.OnDismissListener {

    public final BaseBottomSheetDialogFragment activity;
    public final j_2 sheet;

    public DialogDismissListener(BaseBottomSheetDialogFragment activity, j_2 sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public final void onDismiss(android.content.DialogInterface dialogInterface) {
        DelegatedProperty[] properties = BaseBottomSheetDialogFragment.$$delegatedProperties;
        // Every dismissal runs n0() and then dismisses the sheet, mirroring the cancel path.
        activity.n0();
        sheet.dismiss();
    }
}
