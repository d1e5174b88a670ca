/*
 * Holds one SetDefaultBottomSheetFragment, fixed at construction and exposed as the public final
 * field fragment.
 */
package com.elnolix.app.nfcreader.fragment.bottomsheet;

public final class SetDefaultBottomSheetCallback {
    public final SetDefaultBottomSheetFragment fragment;

    public SetDefaultBottomSheetCallback(SetDefaultBottomSheetFragment setDefaultBottomSheetFragment) {
        this.fragment = setDefaultBottomSheetFragment;
    }
}
