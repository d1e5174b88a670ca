/*
 * Supplies pager pages whose set depends on mode, which is fixed at construction. Mode 1 has four
 * pages and every other mode has two. In mode 0, position 0 is the file item list and any other
 * position is the media list. Any mode other than 0 fills every page with a user guide page whose
 * arg_page is the position. So mode 1 yields guide pages 0 to 3, and a mode such as 2 yields guide
 * pages 0 and 1.
 */
package com.elnolix.app.album.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.elnolix.app.album.fragment.AlbumFileItemListFragment;
import com.elnolix.app.album.fragment.AlbumMediaListFragment;
import com.elnolix.app.filemanager.fragment.UserGuidePageFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumListPagerAdapter extends FragmentStateAdapter {

    public final int mode;

    public final int pageCount;

    public AlbumListPagerAdapter(int i, Fragment fragment) {
        super(fragment);
        this.mode = i;
        // Only mode 1 gets four pages; 0 and every other value get two.
        if (i != 1) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            this.pageCount = 2;
        } else {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            this.pageCount = 4;
        }
    }

    @Override
    public final int getItemCount() {
        // Both branches return pageCount, so the count depends only on the mode given to the
        // constructor.
        switch (this.mode) {
            case 1:
                return this.pageCount;
            default:
                return this.pageCount;
        }
    }

    @Override
    public final Fragment createFragment(int i) {
        switch (this.mode) {
            case 0:
                Fragment albumFileItemListFragment;
                if (i == 0) {
                    AlbumFileItemListFragment.Companion.getClass();
                    AlbumFileItemListFragment fileItemListFragment = new AlbumFileItemListFragment();
                    fileItemListFragment.setArguments(new Bundle());
                    albumFileItemListFragment = fileItemListFragment;
                } else {
                    AlbumMediaListFragment mediaListFragment = new AlbumMediaListFragment();
                    mediaListFragment.setArguments(new Bundle());
                    albumFileItemListFragment = mediaListFragment;
                }
                return albumFileItemListFragment;
            // This branch also covers mode 1.
            default:
                UserGuidePageFragment.Companion.getClass();
                UserGuidePageFragment userGuidePageFragment = new UserGuidePageFragment();
                Bundle bundle = new Bundle();
                // arg_page carries the pager position, so guide page i shows page i.
                bundle.putInt("arg_page", i);
                userGuidePageFragment.setArguments(bundle);
                return userGuidePageFragment;
        }
    }
}
