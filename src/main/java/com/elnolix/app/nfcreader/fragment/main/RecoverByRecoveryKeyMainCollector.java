/*
 * Watches a flow of byte-array status codes for a RecoverByRecoveryKeyMainFragment. When a code
 * matches EncryptStatusConstants.ERROR_CODE_AUTH_FAILED by content, it shows
 * showPasswordOrDeviceWrongDialog with the app_nfc_recovery_key_error and
 * app_nfc_reenter_recovery_key strings. The dialog is kept in the fragment's recoverDialog, so a
 * second failure while it is showing opens nothing new.
 */
package com.elnolix.app.nfcreader.fragment.main;

import android.app.Dialog;

import com.elnolix.app.nfcreader.R;
import com.elnolix.app.nfcreader.helper.DialogMap;
import com.elnolix.app.nfcreader.helper.NfcDialogHelper;

import java.util.Arrays;

import constants.EncryptStatusConstants;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class RecoverByRecoveryKeyMainCollector implements FlowCollector {
    public final RecoverByRecoveryKeyMainFragment fragment;

    public RecoverByRecoveryKeyMainCollector(RecoverByRecoveryKeyMainFragment recoverByRecoveryKeyMainFragment) {
        this.fragment = recoverByRecoveryKeyMainFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        byte[] bArr = (byte[]) obj;
        byte[] bArr2 = EncryptStatusConstants.ERROR_CODE_AUTH_FAILED;
        if (Arrays.equals(bArr2, bArr)) {
            RecoverByRecoveryKeyMainFragment recoverByRecoveryKeyMainFragment = this.fragment;
            Dialog dialog = recoverByRecoveryKeyMainFragment.recoverDialog;
            // The dialog is replaced only when none is stored or the stored one has stopped
            // showing.
            if (dialog == null || !dialog.isShowing()) {
                DialogMap dialogMap = NfcDialogHelper.dialogCache;
                recoverByRecoveryKeyMainFragment.recoverDialog = NfcDialogHelper.showPasswordOrDeviceWrongDialog(recoverByRecoveryKeyMainFragment.requireActivity(), R.string.app_nfc_recovery_key_error, R.string.app_nfc_reenter_recovery_key, new RecoverByRecoveryKeyDialogDismiss(recoverByRecoveryKeyMainFragment));
            }
        }
        return Unit.INSTANCE;
    }
}
