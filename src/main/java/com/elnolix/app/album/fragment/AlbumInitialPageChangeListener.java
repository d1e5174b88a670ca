/*
 * Keeps the initial setup pager's controls in step with the selected page. The finish button reads
 * done on the last page and next elsewhere, the back button is hidden only on the first page, and
 * the indicator dots fill up to the current page. Each child fragment that implements
 * SelectAlbumListener is then told whether its position in the child list differs from the
 * selected page.
 */
package com.elnolix.app.album.fragment;

import android.view.View;

import com.elnolix.app.album.R;
import com.elnolix.app.album.adapter.AlbumBackupPagerAdapter;

import listener.SelectAlbumListener;

public final class AlbumInitialPageChangeListener extends androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback {
    public final AlbumInitialMainFragment fragment;

    public AlbumInitialPageChangeListener(AlbumInitialMainFragment albumInitialMainFragment) {
        this.fragment = albumInitialMainFragment;
    }

    @Override
    public final void onPageScrollStateChanged(int i5) {}

    @Override
    public final void onPageScrolled(int i5, float f2, int i6) {}

    @Override
    public final void onPageSelected(int i5) {
        AlbumBackupPagerAdapter albumBackupPagerAdapter = this.fragment.pagerAdapter;
        // pageCount - 1 is the last index. With 3 pages, page 2 shows done while pages 0 and 1
        // show next.
        if (i5 == albumBackupPagerAdapter.pageCount - 1) {
            this.fragment.getFinishView2().setText(this.fragment.getString(R.string.done));
        } else {
            this.fragment.getFinishView2().setText(this.fragment.getString(R.string.next));
        }
        if (i5 == 0) {
            this.fragment.setBackButtonVisible(false);
        } else {
            this.fragment.setBackButtonVisible(true);
        }
        // Indicators up to and including the current page are highlighted
        int childCount = this.fragment.getIndicator2().getChildCount();
        int i6 = 0;
        while (i6 < childCount) {
            View childAt = this.fragment.getIndicator2().getChildAt(i6);
            // For example, on page 1 of 3, dots 0 and 1 get the selected drawable and dot 2 gets
            // the normal one.
            if (i6 <= i5) {
                childAt.setBackgroundResource(R.drawable.app_album_initial_indicator_selected_drawable);
            } else {
                childAt.setBackgroundResource(R.drawable.app_album_initial_indicator_normal_drawable);
            }
            i6++;
        }
        AlbumInitialMainFragment albumInitialMainFragment = this.fragment;
        int i8 = 0;
        // The counter advances for every child fragment in list order, including ones that do not
        // implement the listener. Children are therefore matched to pages by their position in
        // this list.
        for (Object obj : albumInitialMainFragment.getChildFragmentManager().getFragments()) {
            int i9 = i8 + 1;
            androidx.fragment.app.Fragment childFragment = (androidx.fragment.app.Fragment) obj;
            // A child gets false when its list index equals the selected page and true otherwise.
            if (childFragment instanceof SelectAlbumListener) {
                ((SelectAlbumListener) childFragment).onSelectionChanged(i8 != i5);
            }
            i8 = i9;
        }
    }


}
