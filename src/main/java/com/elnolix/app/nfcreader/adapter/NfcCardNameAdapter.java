/*
 * Shows NfcCardBean names in item_setting_nfc_card_device rows. Each row's item view is passed,
 * together with an NfcCardNameAdapterItemClick made from this adapter and the bean, to c_2.e;
 * settingListener is a public CommonSettingHolder field.
 */
package com.elnolix.app.nfcreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.elnolix.app.nfcreader.R;
import com.elnolix.app.nfcreader.fragment.setting.CommonSettingHolder;
import com.elnolix.base.bean.NfcCardBean;

public final class NfcCardNameAdapter extends BaseQuickAdapter {
    public CommonSettingHolder settingListener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i, Object obj) {
        NfcCardNameViewHolder viewHolder = (NfcCardNameViewHolder) holder;
        NfcCardBean nfcCardBean = (NfcCardBean) obj;
        // A null bean leaves the row as it was last bound.
        if (nfcCardBean != null) {
            viewHolder.nameView.setText(nfcCardBean.getCardName());
            View view = viewHolder.itemView;
            org.slf4j.helpers.c_2.e(view, new NfcCardNameAdapterItemClick(this, nfcCardBean));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        // The parent supplies the context and layout params; attachToRoot is false because
        // RecyclerView attaches the row.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_setting_nfc_card_device, viewGroup, false);
        return new NfcCardNameViewHolder(inflate);
    }
}
