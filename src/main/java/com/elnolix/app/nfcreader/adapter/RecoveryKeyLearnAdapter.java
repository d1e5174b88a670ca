/*
 * Binds RecoveryKeyItem entries into numbered, read-only word slots, setting each slot's selected
 * and activated flags from the item's state. onCreateViewHolder inflates item_recovery_key_learn
 * into a RecoveryKeyLearnViewHolder. onBindViewHolder shows the 1-based number and the word, and
 * shows the clear image only when the word is non-empty. It builds a
 * RecoveryKeyLearnItemSelectClick for the clear image and a RecoveryKeyLearnEmptyClick for the
 * whole row, each holding this adapter and the item.
 */
package com.elnolix.app.nfcreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.elnolix.app.nfcreader.R;
import com.elnolix.app.nfcreader.fragment.recovery.RecoveryKeyLearnHolder;

import model.RecoveryKeyItem;

public final class RecoveryKeyLearnAdapter extends BaseQuickAdapter<RecoveryKeyItem, RecyclerView.ViewHolder> {
    public RecoveryKeyLearnHolder recoveryFragment;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i, RecoveryKeyItem obj) {
        RecoveryKeyLearnViewHolder recoveryKeyLearnViewHolder = (RecoveryKeyLearnViewHolder) holder;
        RecoveryKeyItem recoveryKeyItem = (RecoveryKeyItem) obj;
        recoveryKeyLearnViewHolder.numberView.setText(String.valueOf(i + 1));
        TextView textView = recoveryKeyLearnViewHolder.editText;
        // The three outcomes exclude each other. A selected item is selected and not activated. An
        // unselected item with a non-empty word and getActivated true is activated only. Anything
        // else, including a null item or an empty word, clears both flags. Both flags are set in
        // every branch because a recycled view keeps the previous row's flags.
        if (recoveryKeyItem != null && recoveryKeyItem.isSelected()) {
            textView.setSelected(true);
            textView.setActivated(false);
        } else if (recoveryKeyItem != null) {
            String str = recoveryKeyItem.getWord();
            if (str != null && str.length() > 0 && recoveryKeyItem.getActivated()) {
                textView.setActivated(true);
                textView.setSelected(false);
            } else {
                textView.setActivated(false);
                textView.setSelected(false);
            }
        } else {
            textView.setActivated(false);
            textView.setSelected(false);
        }
        textView.setText(recoveryKeyItem != null ? recoveryKeyItem.getWord() : null);
        String str2 = recoveryKeyItem != null ? recoveryKeyItem.getWord() : null;
        ImageView imageView = recoveryKeyLearnViewHolder.clearImage;
        // A null or empty word gives 8 (GONE) and hides the clear image; a word such as "apple"
        // gives 0 (VISIBLE).
        imageView.setVisibility(str2 == null || str2.length() == 0 ? 8 : 0);
        // A null item is passed to both handlers unchanged.
        org.slf4j.helpers.c_2.e(imageView, new RecoveryKeyLearnItemSelectClick(this, recoveryKeyItem));
        View view = recoveryKeyLearnViewHolder.itemView;
        org.slf4j.helpers.c_2.e(view, new RecoveryKeyLearnEmptyClick(this, recoveryKeyItem));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recovery_key_learn, viewGroup, false);
        return new RecoveryKeyLearnViewHolder(inflate);
    }
}
