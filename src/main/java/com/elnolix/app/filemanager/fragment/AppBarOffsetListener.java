/*
 * Keeps the file list's content view bottom padding in step with how far the app bar has
 * collapsed, so the content's bottom edge follows the bar's scroll position.
 */
package com.elnolix.app.filemanager.fragment;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final FileListFragment fragment;
    public final int offset;

    public AppBarOffsetListener(FileListFragment fileListFragment, int offset) {
        this.fragment = fileListFragment;
        this.offset = offset;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        FileListFragment fileListFragment = this.fragment;
        FileListBinding binding = fileListFragment.binding;
        View view = binding.contentView;
        // verticalOffset runs from 0 when expanded down to minus the scroll range when collapsed;
        // with range 200, offset 16 and verticalOffset -50 the padding is 166, shrinking to 16
        // once fully collapsed.
        int totalScrollRange = binding.appBarLayout.getTotalScrollRange() + this.offset + verticalOffset;
        view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), view.getPaddingEnd(), totalScrollRange);
    }
}
