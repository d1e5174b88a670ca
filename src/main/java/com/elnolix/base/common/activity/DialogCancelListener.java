package com.elnolix.base.common.activity;

import com.google.android.material.bottomsheet.j_2;

import reflect.DelegatedProperty;

public final class DialogCancelListener implements android.content.DialogInterface.OnCancelListener {

    public final BaseBottomSheetDialogFragment activity;
    public final j_2 sheet;

    public DialogCancelListener(BaseBottomSheetDialogFragment activity, j_2 sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public final void onCancel(android.content.DialogInterface dialogInterface) {
        DelegatedProperty[] properties = BaseBottomSheetDialogFragment.$$delegatedProperties;

        // Calls n0() on the fragment before dismissing the sheet. Cancel, dismiss and the state
        // callback all keep this same order.
        activity.n0();
        sheet.dismiss();
    }
}
