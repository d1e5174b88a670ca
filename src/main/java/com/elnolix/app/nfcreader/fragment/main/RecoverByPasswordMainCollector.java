/*
 * Watches a flow of byte-array status codes for a RecoverByPasswordMainFragment. When a code
 * equals EncryptStatusConstants.ERROR_CODE_AUTH_FAILED, it shows showPasswordOrDeviceWrongDialog
 * with the app_nfc_pw_error and app_nfc_reenter_pw strings. The dialog is stored in the fragment's
 * recoverDialog, so repeated failures do not open a second dialog while one is showing. Any other
 * code is ignored.
 */
package com.elnolix.app.nfcreader.fragment.main;

import android.app.Dialog;

import com.elnolix.app.nfcreader.R;
import com.elnolix.app.nfcreader.helper.DialogMap;
import com.elnolix.app.nfcreader.helper.NfcDialogHelper;
import com.tencent.mars.xlog.Log;

import java.util.Arrays;

import constants.EncryptStatusConstants;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class RecoverByPasswordMainCollector implements FlowCollector {
    public final RecoverByPasswordMainFragment fragment;

    public RecoverByPasswordMainCollector(RecoverByPasswordMainFragment recoverByPasswordMainFragment) {
        this.fragment = recoverByPasswordMainFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        byte[] bArr = (byte[]) obj;
        byte[] bArr2 = EncryptStatusConstants.ERROR_CODE_AUTH_FAILED;
        // Arrays.equals compares contents, not identity, so any array holding the same bytes
        // matches.
        if (Arrays.equals(bArr2, bArr)) {
            RecoverByPasswordMainFragment recoverByPasswordMainFragment = this.fragment;
            Dialog dialog = recoverByPasswordMainFragment.recoverDialog;
            // A new dialog opens only when none was stored or the stored one is no longer showing.
            if (dialog == null || !dialog.isShowing()) {
                Log.i("RecoverByPasswordMainFragment", "operate on bae scan fragment");
                DialogMap dialogMap = NfcDialogHelper.dialogCache;
                // The dismiss action is built on this same fragment.
                recoverByPasswordMainFragment.recoverDialog = NfcDialogHelper.showPasswordOrDeviceWrongDialog(recoverByPasswordMainFragment.requireActivity(), R.string.app_nfc_pw_error, R.string.app_nfc_reenter_pw, new RecoverByPasswordDialogDismiss(recoverByPasswordMainFragment));
            }
        }
        return Unit.INSTANCE;
    }
}
