/*
 * Lists NfcCardBean items for picking a default card. Each bound row shows the card name, passes
 * its item view and an NfcCardDefaultAdapterItemClick made from this adapter and the bean to
 * c_2.e, and checks the box when the card id equals the id of the card that c_2.h() returns.
 */
package com.elnolix.app.nfcreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.elnolix.app.nfcreader.R;
import com.elnolix.app.nfcreader.fragment.bottomsheet.SetDefaultBottomSheetCallback;
import com.elnolix.base.bean.NfcCardBean;

import java.util.Objects;

public final class NfcCardDefaultAdapter extends BaseQuickAdapter {
    public SetDefaultBottomSheetCallback selectListener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i, Object obj) {
        NfcCardCheckableViewHolder viewHolder = (NfcCardCheckableViewHolder) holder;
        NfcCardBean nfcCardBean = (NfcCardBean) obj;
        if (nfcCardBean != null) {
            viewHolder.nameView.setText(nfcCardBean.getCardName());
            View view = viewHolder.itemView;
            org.slf4j.helpers.c_2.e(view, new NfcCardDefaultAdapterItemClick(this, nfcCardBean));
            // The card matching the current default one is shown checked.
            String cardId = nfcCardBean.getCardId();
            // Read on every bind, so a row shows a new default only once it is bound again.
            NfcCardBean defaultCard = org.slf4j.helpers.c_2.h();
            // Objects.equals makes two null ids match, so if c_2.h() returns null, a card with a
            // null id is shown checked.
            viewHolder.checkBox.setChecked(Objects.equals(cardId, defaultCard != null ? defaultCard.getCardId() : null));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_setting_nfc_card_default, viewGroup, false);
        return new NfcCardCheckableViewHolder(inflate);
    }
}
