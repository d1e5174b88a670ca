/*
 * Holder for recovery-key check rows that keeps the number and edit_text text views, found once
 * when the row is created.
 */
package com.elnolix.app.nfcreader.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnolix.app.nfcreader.R;

public final class RecoveryKeyCheckViewHolder extends RecyclerView.ViewHolder {
    public final TextView editView;

    public final TextView numberView;

    public RecoveryKeyCheckViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.number);
        this.numberView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.edit_text);
        // edit_text is kept as a plain TextView, so any TextView subclass in the layout fits.
        this.editView = (TextView) findViewById2;
    }
}
