/*
 * Watches the card name field of NfcCardSetNameFragment. onTextChanged sets the error background
 * and message, then afterTextChanged enforces the length limit, toggles the clear and save
 * controls and passes the trimmed name to the operate view model. Both read the maximum length
 * from the edittext_max_length integer resource on every call. TextWatcher calls onTextChanged
 * before afterTextChanged for the same edit, so the error state comes from the raw text before any
 * truncation.
 */
package com.elnolix.app.nfcreader.fragment.setting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnolix.app.nfcreader.R;
import com.elnolix.app.nfcreader.viewmodel.PSSDOperateViewModel;

import kotlin.text.StringsKt;

public final class CardNameTextWatcher implements TextWatcher {
    public final NfcCardSetNameFragment fragment;

    public CardNameTextWatcher(NfcCardSetNameFragment nfcCardSetNameFragment) {
        this.fragment = nfcCardSetNameFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String text = editable.toString();
        NfcCardSetNameFragment nfcCardSetNameFragment = this.fragment;
        int integer = nfcCardSetNameFragment.getResources().getInteger(R.integer.edittext_max_length);
        int length = text.length();
        int i = 0;
        // cut the input down to the allowed length
        if (length > integer) {
            TextView editText = nfcCardSetNameFragment.getEditText();
            // setText re-enters this watcher with the shortened text. For example, with a limit of
            // 20 and 25 characters pasted, the field is reset to its first 20 characters.
            String truncated = text.substring(0, integer);
            editText.setText(truncated);
            // After the text is replaced, the cursor is placed after the last character so typing
            // continues at the end.
            nfcCardSetNameFragment.getEditText().setSelection(nfcCardSetNameFragment.getEditText().getText().length());
        }
        String obj = StringsKt.trim((CharSequence) text).toString();
        // The clear icon checks the untrimmed text while saving checks the trimmed one, so a name
        // made only of spaces shows the clear icon but leaves saving disabled.
        nfcCardSetNameFragment.getClearView().setVisibility(TextUtils.isEmpty(text) ? 8 : i);
        nfcCardSetNameFragment.getSaveNameView().setEnabled(!TextUtils.isEmpty(obj));
        nfcCardSetNameFragment.getOperateViewModel().setName(obj);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String valueOf = String.valueOf(charSequence);
        NfcCardSetNameFragment nfcCardSetNameFragment = this.fragment;
        int integer = nfcCardSetNameFragment.getResources().getInteger(R.integer.edittext_max_length);
        if (valueOf.length() > integer) {
            nfcCardSetNameFragment.getEditText().setBackgroundResource(R.drawable.edittext_bg_error);
            nfcCardSetNameFragment.getErrorTipView().setText(nfcCardSetNameFragment.getString(R.string.app_reached_input_limit));
            nfcCardSetNameFragment.getErrorTipView().setVisibility(0);
            nfcCardSetNameFragment.getHandler().postDelayed(nfcCardSetNameFragment.getLayoutCheckRunnable(), 2000L);
        } else if (TextUtils.isEmpty(StringsKt.trim((CharSequence) valueOf).toString())) {
            nfcCardSetNameFragment.getEditText().setBackgroundResource(R.drawable.edittext_bg_error);
            nfcCardSetNameFragment.getErrorTipView().setText(nfcCardSetNameFragment.getString(R.string.app_nfc_card_name_not_empty));
            nfcCardSetNameFragment.getErrorTipView().setVisibility(0);
        } else if (valueOf.length() < integer) {
            nfcCardSetNameFragment.getEditText().setBackgroundResource(R.drawable.edittext_bg);
            nfcCardSetNameFragment.getErrorTipView().setText("");
            nfcCardSetNameFragment.getErrorTipView().setVisibility(8);
        }
    }
}
