package com.elnolix.app.nfcreader.fragment.setting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnolix.app.nfcreader.AppResources;
import com.elnolix.app.nfcreader.viewmodel.PSSDOperateViewModel;

import kotlin.text.o_2;

/**
 * On every edit, applies the length limit from edittext_max_length. It also updates the clear
 * button, the save button and the view model's name.
 */
public final class CardNameTextWatcher implements TextWatcher {
    public final NfcCardSetNameFragment fragment;

    public CardNameTextWatcher(NfcCardSetNameFragment nfcCardSetNameFragment) {
        this.fragment = nfcCardSetNameFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String text = editable.toString();
        NfcCardSetNameFragment nfcCardSetNameFragment = this.fragment;
        int integer = nfcCardSetNameFragment.getResources().getInteger(AppResources.integer.edittext_max_length);
        int length = text.length();
        int i = 0;
        // cut the input down to the allowed length
        if (length > integer) {
            TextView editText = nfcCardSetNameFragment.getEditText2();
            String truncated = text.substring(0, integer);
            editText.setText(truncated);
            // setText moves the caret, so it is put back at the end.
            nfcCardSetNameFragment.getEditText2().setSelection(nfcCardSetNameFragment.getEditText2().getText().length());
        }
        // The save button and the view model use the Y0 result. The clear button checks the raw
        // text instead.
        String obj = o_2.Y0(text).toString();
        ((ImageView) nfcCardSetNameFragment.clearView.getValue(nfcCardSetNameFragment, NfcCardSetNameFragment.delegatedProperties[1])).setVisibility(TextUtils.isEmpty(text) ? 8 : i);
        nfcCardSetNameFragment.getSaveNameView2().setEnabled(!TextUtils.isEmpty(obj));
        ((PSSDOperateViewModel) nfcCardSetNameFragment.operateViewModel.getValue()).setName(obj);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String valueOf = String.valueOf(charSequence);
        NfcCardSetNameFragment nfcCardSetNameFragment = this.fragment;
        int integer = nfcCardSetNameFragment.getResources().getInteger(AppResources.integer.edittext_max_length);
        // Over the limit, the error is shown and resetErrorRunnable is posted 2000 ms later.
        if (valueOf.length() > integer) {
            nfcCardSetNameFragment.getEditText2().setBackgroundResource(AppResources.drawable.edittext_bg_error);
            nfcCardSetNameFragment.getErrorTipView3().setText(nfcCardSetNameFragment.getString(AppResources.string.app_reached_input_limit));
            nfcCardSetNameFragment.getErrorTipView3().setVisibility(0);
            nfcCardSetNameFragment.getHandler().postDelayed(nfcCardSetNameFragment.resetErrorRunnable, 2000L);
        } else if (TextUtils.isEmpty(o_2.Y0(valueOf).toString())) {
            nfcCardSetNameFragment.getEditText2().setBackgroundResource(AppResources.drawable.edittext_bg_error);
            nfcCardSetNameFragment.getErrorTipView3().setText(nfcCardSetNameFragment.getString(AppResources.string.app_nfc_card_name_not_empty));
            nfcCardSetNameFragment.getErrorTipView3().setVisibility(0);
        } else if (valueOf.length() < integer) {
            nfcCardSetNameFragment.getEditText2().setBackgroundResource(AppResources.drawable.edittext_bg);
            nfcCardSetNameFragment.getErrorTipView3().setText("");
            nfcCardSetNameFragment.getErrorTipView3().setVisibility(8);
        }
    }
}
