/*
 * Binds RecoveryKeyOption entries into single-word choices. onCreateViewHolder inflates
 * item_recovery_key_shuffle into a RecoveryKeyShuffleViewHolder. onBindViewHolder shows the
 * option's word and enables the view only when the option is available. It also builds a
 * RecoveryKeyShuffleSelectClick holding this adapter and the option.
 */
package com.elnolix.app.nfcreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.elnolix.app.nfcreader.R;
import com.elnolix.app.nfcreader.fragment.recovery.RecoveryKeyLearnHolder;

import model.RecoveryKeyOption;

public final class RecoveryKeyShuffleAdapter extends BaseQuickAdapter<RecoveryKeyOption, RecyclerView.ViewHolder> {
    public RecoveryKeyLearnHolder recoveryFragment;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i, RecoveryKeyOption obj) {
        RecoveryKeyShuffleViewHolder recoveryKeyShuffleViewHolder = (RecoveryKeyShuffleViewHolder) holder;
        RecoveryKeyOption recoveryKeyOption = (RecoveryKeyOption) obj;
        // String.valueOf turns a null word, or a null option, into the text "null" rather than an
        // empty string.
        String str = String.valueOf(recoveryKeyOption != null ? recoveryKeyOption.getWord() : null);
        TextView textView = recoveryKeyShuffleViewHolder.editText;
        textView.setText(str);
        // A null option binds as disabled; enabled is set on every bind so a recycled view does
        // not keep the previous option's state.
        textView.setEnabled(recoveryKeyOption != null ? recoveryKeyOption.isAvailable() : false);
        org.slf4j.helpers.c_2.e(textView, new RecoveryKeyShuffleSelectClick(this, recoveryKeyOption));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recovery_key_shuffle, viewGroup, false);
        return new RecoveryKeyShuffleViewHolder(inflate);
    }
}
