/*
 * Row holder for social media shortcuts that passes the parent and layout id to LayoutViewHolder,
 * then caches the name text view and the divider view.
 */
package com.elnolix.app.mine.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnolix.app.mine.R;

import viewholder.LayoutViewHolder;

public final class SocialMediaViewHolder extends LayoutViewHolder {
    public static final int defaultType = 0;

    public final View divider;

    public final TextView nameView;

    public SocialMediaViewHolder(ViewGroup viewGroup, int i) {
        super(viewGroup, i);
        // The lookups run after super, which sets itemView.
        View findViewById = itemView.findViewById(R.id.social_media_name);
        this.nameView = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.divider);
        this.divider = findViewById2;
    }
}
