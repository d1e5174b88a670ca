package com.elnolix.base.common.activity;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class BottomSheetDismissCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final BaseBottomSheetDialogFragment activity;
    public final BottomSheetDialog sheet;

    public BottomSheetDismissCallback(BaseBottomSheetDialogFragment activity, BottomSheetDialog sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    /**
     * Does nothing for this callback.
     */
    @Override
    public final void onSlide(View view, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View bottomSheet, int i) {
        // Acts only when the state value is 5 (STATE_HIDDEN); all other values are ignored.
        if (i == 5) {
            // (Kotlin read the synthetic BaseBottomSheetDialogFragment.$$delegatedProperties here; unused.)
            BottomSheetDialogFragment sheetFragment = activity;
            // getClass() throws NullPointerException when activity is null, before dismiss() or the sheet's dismiss
            // run.
            sheetFragment.getClass();
            sheetFragment.dismiss();
            sheet.dismiss();
        }
    }


}
