/*
 * Watches a flow of byte-array status codes for an NfcModifyPssdPwdFragment. When a code matches
 * EncryptStatusConstants.ERROR_CODE_AUTH_FAILED by content, it shows
 * showPasswordOrDeviceWrongDialog with the app_nfc_pw_error and app_nfc_reenter_pw strings and a
 * ModifyPssdPwdDismissAndPreStep3 built on the fragment.
 */
package com.elnolix.app.nfcreader.fragment.operate;

import com.elnolix.app.nfcreader.R;
import com.elnolix.app.nfcreader.helper.DialogMap;
import com.elnolix.app.nfcreader.helper.NfcDialogHelper;

import java.util.Arrays;

import constants.EncryptStatusConstants;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class NfcModifyPssdPwdCollector implements FlowCollector {
    public final NfcModifyPssdPwdFragment fragment;

    public NfcModifyPssdPwdCollector(NfcModifyPssdPwdFragment nfcModifyPssdPwdFragment) {
        this.fragment = nfcModifyPssdPwdFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        byte[] bArr = (byte[]) obj;
        byte[] bArr2 = EncryptStatusConstants.ERROR_CODE_AUTH_FAILED;
        if (Arrays.equals(bArr2, bArr)) {
            DialogMap dialogMap = NfcDialogHelper.dialogCache;
            NfcModifyPssdPwdFragment nfcModifyPssdPwdFragment = this.fragment;
            // The dialog is not stored, so every matching emission opens a new one.
            NfcDialogHelper.showPasswordOrDeviceWrongDialog(nfcModifyPssdPwdFragment.requireActivity(), R.string.app_nfc_pw_error, R.string.app_nfc_reenter_pw, new ModifyPssdPwdDismissAndPreStep3(nfcModifyPssdPwdFragment));
        }
        return Unit.INSTANCE;
    }
}
