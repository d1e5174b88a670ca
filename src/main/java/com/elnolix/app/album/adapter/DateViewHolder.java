/*
 * Looks up the dateTextView child once, when the holder is built, and keeps it for binding. The
 * null check throws at construction if the layout has no view with that id.
 */
package com.elnolix.app.album.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnolix.app.album.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * 日期分组标题的 ViewHolder。
 */
public final class DateViewHolder extends RecyclerView.ViewHolder {
    public final TextView dateText;

    public DateViewHolder(View view) {
        super(view);
        View viewFindViewById = view.findViewById(R.id.dateTextView);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.dateText = (TextView) viewFindViewById;
    }
}
