/*
 * Holder for recovery-key input rows that looks up the number label, the NoPasteEditText word
 * field and the clear icon once at creation, for an adapter to bind.
 */
package com.elnolix.app.nfcreader.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnolix.app.nfcreader.R;
import com.elnolix.app.nfcreader.widget.NoPasteEditText;

public final class RecoveryKeyInputViewHolder extends RecyclerView.ViewHolder {
    public final ImageView clearIcon;

    public final NoPasteEditText editText;

    public final TextView numberView;

    public RecoveryKeyInputViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.number);
        this.numberView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.edit_text);
        // The cast throws ClassCastException unless the edit_text view is a NoPasteEditText.
        this.editText = (NoPasteEditText) findViewById2;
        View findViewById3 = view.findViewById(R.id.image_clear);
        this.clearIcon = (ImageView) findViewById3;
    }
}
