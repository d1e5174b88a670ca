/*
 * Binds SocialMediaBean items into SocialMediaViewHolder rows built from
 * item_social_media_shortcut. Each bound row shows the bean's name, sets its divider visibility by
 * position, and passes its item view and a SocialMediaClickListener made from the holder and bean
 * to c_2.e.
 */
package com.elnolix.app.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.elnolix.app.mine.R;
import com.elnolix.base.bean.SocialMediaBean;

import org.slf4j.helpers.c_2;

public final class SocialMediaAdapter extends BaseQuickAdapter {
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i, Object obj) {
        SocialMediaViewHolder socialMediaViewHolder = (SocialMediaViewHolder) holder;
        SocialMediaBean socialMediaBean = (SocialMediaBean) obj;
        // A null item leaves the recycled row's earlier content as it was.
        if (socialMediaBean != null) {
            // True only at the final position, for example position 3 of 4 items; visibility 0 is
            // VISIBLE and 8 is GONE.
            boolean z = i == getItemCount() - 1;
            socialMediaViewHolder.nameView.setText(socialMediaBean.getName());
            // The last item has no divider.
            socialMediaViewHolder.divider.setVisibility(z ^ true ? 0 : 8);
            View view = socialMediaViewHolder.itemView;
            c_2.e(view, new SocialMediaClickListener(socialMediaViewHolder, socialMediaBean));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        return new SocialMediaViewHolder(viewGroup, R.layout.item_social_media_shortcut);
    }
}
