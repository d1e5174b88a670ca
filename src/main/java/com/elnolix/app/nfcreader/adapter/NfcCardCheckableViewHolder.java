/*
 * Holder for checkable card rows that caches the card name text view and the selected-status
 * checkbox from the item view.
 */
package com.elnolix.app.nfcreader.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnolix.app.nfcreader.R;

public final class NfcCardCheckableViewHolder extends RecyclerView.ViewHolder {
    public final CheckBox checkBox;

    public final TextView nameView;

    public NfcCardCheckableViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.nfc_card_name);
        this.nameView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.icon_selected_status);
        // The cast throws ClassCastException if that id is not a CheckBox; a missing id just
        // stores null.
        this.checkBox = (CheckBox) findViewById2;
    }
}
