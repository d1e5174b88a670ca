/*
 * Holds the number, word and clear-image views of a learn-list row. They are looked up by id once,
 * when the holder is created, so RecoveryKeyLearnAdapter can rebind them without repeated lookups.
 */
package com.elnolix.app.nfcreader.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnolix.app.nfcreader.R;

public final class RecoveryKeyLearnViewHolder extends RecyclerView.ViewHolder {
    public final TextView editText;
    public final ImageView clearImage;
    public final TextView numberView;

    public RecoveryKeyLearnViewHolder(View view) {
        super(view);
        // The casts require edit_text and number to be TextViews and image_clear an ImageView;
        // otherwise creation throws ClassCastException.
        View findViewById = view.findViewById(R.id.edit_text);
        this.editText = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.number);
        this.numberView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.image_clear);
        this.clearImage = (ImageView) findViewById3;
    }
}
