/*
 * Watches a flow of byte-array status codes for an NfcDecryptPssdFragment. When a code matches
 * EncryptStatusConstants.ERROR_CODE_AUTH_FAILED, it shows showPasswordOrDeviceWrongDialog with the
 * app_nfc_pw_error and app_nfc_update_pw strings and an InitDataDismissAction built on the
 * fragment.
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

public final class NfcDecryptPssdCollector implements FlowCollector {
    public final NfcDecryptPssdFragment fragment;

    public NfcDecryptPssdCollector(NfcDecryptPssdFragment nfcDecryptPssdFragment) {
        this.fragment = nfcDecryptPssdFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        byte[] bArr = (byte[]) obj;
        byte[] bArr2 = EncryptStatusConstants.ERROR_CODE_AUTH_FAILED;
        if (Arrays.equals(bArr2, bArr)) {
            DialogMap dialogMap = NfcDialogHelper.dialogCache;
            NfcDecryptPssdFragment nfcDecryptPssdFragment = this.fragment;
            // The returned dialog is not kept, so each matching emission opens another one.
            NfcDialogHelper.showPasswordOrDeviceWrongDialog(nfcDecryptPssdFragment.requireActivity(), R.string.app_nfc_pw_error, R.string.app_nfc_update_pw, new InitDataDismissAction(nfcDecryptPssdFragment));
        }
        return Unit.INSTANCE;
    }
}
