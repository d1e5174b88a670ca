/*
 * Holder for card list rows that finds the nfc_card_name text view once when created, so binding
 * skips the lookup.
 */
package com.elnolix.app.nfcreader.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnolix.app.nfcreader.R;

public final class NfcCardViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;

    public NfcCardViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.nfc_card_name);
        this.nameView = (TextView) findViewById;
    }
}
