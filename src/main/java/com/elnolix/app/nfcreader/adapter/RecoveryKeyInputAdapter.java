/*
 * Binds a list of InputItem entries into editable rows for typing recovery words.
 * onCreateViewHolder inflates item_recovery_key_input into a RecoveryKeyInputViewHolder, and
 * onBindViewHolder fills it. Each row shows its 1-based number, the stored word, a clear icon and
 * the paste-intercept listener. Rows are recycled, so each bind first removes the text watcher
 * left in the field's tag, then sets the new text, then attaches a fresh watcher and stores it
 * back in the tag.
 */
package com.elnolix.app.nfcreader.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.google.android.material.textfield.x_2;
import com.elnolix.app.nfcreader.R;
import com.elnolix.app.nfcreader.fragment.recovery.RecoveryKeyInputHolder;
import com.elnolix.app.nfcreader.widget.NoPasteEditText;
import com.tencent.mars.xlog.Log;

import listener.FragmentListener;
import model.InputItem;

public final class RecoveryKeyInputAdapter extends BaseQuickAdapter<InputItem, RecyclerView.ViewHolder> {
    public RecoveryKeyInputHolder recoveryFragment;
    public FragmentListener pasteInterceptListener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i, InputItem obj) {
        RecoveryKeyInputViewHolder recoveryKeyInputViewHolder = (RecoveryKeyInputViewHolder) holder;
        InputItem inputItem = (InputItem) obj;
        // Position 0 is shown as 1, so a list of 12 words is numbered 1 to 12.
        String valueOf = String.valueOf(i + 1);
        recoveryKeyInputViewHolder.numberView.setText(valueOf);
        // A null item binds as unselected with empty text.
        boolean z = inputItem != null ? inputItem.isSelected() : false;
        NoPasteEditText noPasteEditText = recoveryKeyInputViewHolder.editText;
        // The previous bind's watcher is detached before setText, because it was built for another
        // position and would otherwise react to this row's word being filled in.
        Object oldWatcher = noPasteEditText.getTag();
        if (oldWatcher instanceof TextWatcher) {
            noPasteEditText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        noPasteEditText.setSelected(z);
        noPasteEditText.setText(inputItem != null ? inputItem.getWord() : null);
        // The recovery word itself is kept out of the log
        String str = "recoverWord: ***， position: " + i;
        Log.d("RecoveryKeyInputAdapter", str);
        CharSequence text2 = noPasteEditText.getText();
        boolean z2 = !TextUtils.isEmpty(text2);
        View clearIcon = recoveryKeyInputViewHolder.clearIcon;
        // 0 and 8 are View.VISIBLE and View.GONE, so the icon shows only when the text just set is
        // non-empty.
        clearIcon.setVisibility(z2 ? 0 : 8);
        // The watcher gets this holder, this adapter and position i, and is attached only after
        // setText, so binding itself does not trigger it.
        x_2 watcher = new x_2(recoveryKeyInputViewHolder, this, i);
        noPasteEditText.addTextChangedListener(watcher);
        // The tag is how the next bind of this recycled view finds the watcher to remove.
        noPasteEditText.setTag(watcher);
        org.slf4j.helpers.c_2.e(clearIcon, new RecoveryKeyInputClearClick(recoveryKeyInputViewHolder));
        noPasteEditText.setOnPasteInterceptListener(this.pasteInterceptListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recovery_key_input, viewGroup, false);
        return new RecoveryKeyInputViewHolder(inflate);
    }
}
