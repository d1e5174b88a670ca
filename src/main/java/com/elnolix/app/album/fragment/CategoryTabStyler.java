/*
 * Looks up the child with id category inside each tab's custom view. A tab with no custom view, or
 * with no such child, is skipped. Reselecting does nothing, so the label stays disabled while the
 * tab remains current.
 */
package com.elnolix.app.album.fragment;

import android.view.View;
import android.widget.TextView;

import com.elnolix.app.album.R;

// Disables the category label of the selected tab and enables it again once the tab is left.
public final class CategoryTabStyler implements com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
    @Override
    public final void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab) {
        View view = tab.getCustomView();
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
    public final void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tab) {
        View view;
        TextView textView = null;
        // A null tab is tolerated here, whereas onTabSelected reads the tab's custom view
        // directly.
        if (tab != null) {
            view = tab.getCustomView();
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

    @Override
    public final void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {
    }
}
