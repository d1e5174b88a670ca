package com.elnolix.app.album.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.v0_2;

import com.elnolix.app.album.AlbumResources;

import intrinsics.KotlinIntrinsics;

/**
 * 日期分组标题的 ViewHolder。
 */
public final class DateViewHolder extends v0_2 {
    public final TextView dateText;

    public DateViewHolder(View view) {
        super(view);
        // The inflated layout must contain dateTextView. If it is missing, construction fails at
        // this check.
        View viewFindViewById = view.findViewById(AlbumResources.id.dateTextView);
        KotlinIntrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.dateText = (TextView) viewFindViewById;
    }
}
