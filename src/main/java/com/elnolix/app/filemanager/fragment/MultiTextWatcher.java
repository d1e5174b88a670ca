/*
 * One TextWatcher whose kind picks the behaviour and the type that target must have. Kind 0 edits
 * a backup folder name field, 1 copies the text into an NFC operate view model, 2 runs password
 * validation, and any other value clears the errors on an array of TextInputLayout. Only
 * afterTextChanged does any work.
 */
package com.elnolix.app.filemanager.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.elnolix.app.nfcreader.fragment.operate.NfcDeletePssdKeyFragment;
import com.elnolix.app.nfcreader.fragment.password.NfcPasswordBaseFragment;

public final class MultiTextWatcher implements TextWatcher {
    public final int kind;
    public final Object target;

    public MultiTextWatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                String str;
                // When either check matches, the first character is deleted and the Next-button
                // step is skipped for this pass; the deletion makes the Editable notify this
                // watcher again with the shorter text.
                if ((editable != null && kotlin.text.o_2.S0(editable, " ")) || (editable != null && kotlin.text.o_2.S0(editable, "."))) {
                    editable.delete(0, 1);
                } else {
                    CreateBackupFolderFragment createBackupFolderFragment = (CreateBackupFolderFragment) this.target;
                    // A null Editable is treated as empty text.
                    if (editable == null || (str = editable.toString()) == null) {
                        str = "";
                    }
                    createBackupFolderFragment.getNextView2().setEnabled(!TextUtils.isEmpty(kotlin.text.o_2.Y0(str).toString()));
                }
                CreateBackupFolderFragment createBackupFolderFragment2 = (CreateBackupFolderFragment) this.target;
                View clearView = (View) createBackupFolderFragment2.imageViewClear.getValue(createBackupFolderFragment2, CreateBackupFolderFragment.propertyDelegates[1]);
                // 8 is View.GONE and 0 is View.VISIBLE, so the clear icon hides for empty or null
                // text.
                clearView.setVisibility(TextUtils.isEmpty(editable) ? 8 : 0);
                return;
            case 1:
                ((NfcDeletePssdKeyFragment) this.target).getOperateViewModel().inputText = String.valueOf(editable);
                return;
            case 2:
                ((NfcPasswordBaseFragment) this.target).isValidPassword(editable.toString());
                return;
            default:
                // Any change clears the error on every layout in the array.
                TextInputLayout[] textInputLayoutArr = (TextInputLayout[]) this.target;
                for (TextInputLayout textInputLayout : textInputLayoutArr) {
                    textInputLayout.setError(null);
                }
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
