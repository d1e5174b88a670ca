/*
 * Shows a list of String words in item_recovery_key_check rows, each filled with its position
 * number and the word.
 */
package com.elnolix.app.nfcreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.elnolix.app.nfcreader.R;

public final class RecoveryKeyCheckAdapter extends BaseQuickAdapter<String, RecyclerView.ViewHolder> {
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i, String obj) {
        RecoveryKeyCheckViewHolder recoveryKeyCheckViewHolder = (RecoveryKeyCheckViewHolder) holder;
        String str = (String) obj;
        // Words are numbered from 1.
        recoveryKeyCheckViewHolder.numberView.setText(String.valueOf(i + 1));
        // String.valueOf shows a null word as the text null instead of throwing.
        recoveryKeyCheckViewHolder.editView.setText(String.valueOf(str));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        // All view types share this one layout.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recovery_key_check, viewGroup, false);
        return new RecoveryKeyCheckViewHolder(inflate);
    }
}
