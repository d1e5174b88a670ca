/*
 * Holds the single word TextView of a shuffle row, found by R.id.edit_text once at creation, so
 * RecoveryKeyShuffleAdapter can rebind it cheaply.
 */
package com.elnolix.app.nfcreader.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnolix.app.nfcreader.R;

public final class RecoveryKeyShuffleViewHolder extends RecyclerView.ViewHolder {
    public final TextView editText;

    public RecoveryKeyShuffleViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.edit_text);
        this.editText = (TextView) findViewById;
    }
}
