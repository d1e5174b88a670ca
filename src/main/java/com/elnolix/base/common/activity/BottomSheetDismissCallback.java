package com.elnolix.base.common.activity;

import android.view.View;

import com.google.android.material.bottomsheet.j_2;
import com.google.android.material.bottomsheet.k_2;

import reflect.DelegatedProperty;

public final class BottomSheetDismissCallback extends com.google.android.material.bottomsheet.c_2 {

    public final BaseBottomSheetDialogFragment activity;
    public final j_2 sheet;

    public BottomSheetDismissCallback(BaseBottomSheetDialogFragment activity, j_2 sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    /**
     * Does nothing for this callback.
     */
    @Override
    public final void b(View view) {
    }

    @Override
    public final void c(View bottomSheet, int i) {
        // Acts only when the state value is 5; all other values are ignored.
        if (i == 5) {
            DelegatedProperty[] properties = BaseBottomSheetDialogFragment.$$delegatedProperties;
            k_2 sheetFragment = activity;
            // getClass() throws NullPointerException when activity is null, before n0() or dismiss
            // run.
            sheetFragment.getClass();
            sheetFragment.n0();
            sheet.dismiss();
        }
    }


}
