/*
 * Watches a flow of byte-array status codes for an NfcModifyPssdPwdByRecoveryKeyFragment. When a
 * code matches EncryptStatusConstants.ERROR_CODE_AUTH_FAILED by content, it shows
 * showPasswordOrDeviceWrongDialog with the app_nfc_recovery_key_error and
 * app_nfc_reenter_recovery_key strings and a RecoveryKeyDismissDialog built on the fragment. Other
 * codes are ignored.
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

public final class NfcModifyPssdPwdByRecoveryKeyCollector implements FlowCollector {
    public final NfcModifyPssdPwdByRecoveryKeyFragment fragment;

    public NfcModifyPssdPwdByRecoveryKeyCollector(NfcModifyPssdPwdByRecoveryKeyFragment nfcModifyPssdPwdByRecoveryKeyFragment) {
        this.fragment = nfcModifyPssdPwdByRecoveryKeyFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        byte[] bArr = (byte[]) obj;
        byte[] bArr2 = EncryptStatusConstants.ERROR_CODE_AUTH_FAILED;
        if (Arrays.equals(bArr2, bArr)) {
            DialogMap dialogMap = NfcDialogHelper.dialogCache;
            NfcModifyPssdPwdByRecoveryKeyFragment nfcModifyPssdPwdByRecoveryKeyFragment = this.fragment;
            // The returned dialog is not kept, so each matching emission calls this again and
            // opens another dialog.
            NfcDialogHelper.showPasswordOrDeviceWrongDialog(nfcModifyPssdPwdByRecoveryKeyFragment.requireActivity(), R.string.app_nfc_recovery_key_error, R.string.app_nfc_reenter_recovery_key, new RecoveryKeyDismissDialog(nfcModifyPssdPwdByRecoveryKeyFragment));
        }
        return Unit.INSTANCE;
    }
}
