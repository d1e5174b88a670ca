package com.elnolix.app.album.fragment;

import android.view.View;
import android.widget.TextView;

import com.elnolix.app.album.R;

// Disables the category label of the selected tab and enables it again once the tab is left.
public final class CategoryTabStyler implements H2.c_2 {
    @Override
    public final void a(com.google.android.material.tabs.a_2 tab) {
        View view = tab.e;
        TextView textView;
        if (view != null) {
            textView = (TextView) view.findViewById(R.id.category);
        } else {
            textView = null;
        }
        if (textView != null) {
            textView.setEnabled(false);
        }
    }

    @Override
    public final void b(com.google.android.material.tabs.a_2 tab) {
        View view;
        TextView textView = null;
        if (tab != null) {
            view = tab.e;
        } else {
            view = null;
        }
        if (view != null) {
            textView = (TextView) view.findViewById(R.id.category);
        }
        if (textView != null) {
            textView.setEnabled(true);
        }
    }
}
