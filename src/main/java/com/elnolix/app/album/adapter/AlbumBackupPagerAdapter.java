/*
 * Supplies a fixed three-page pager for the album backup setup flow. Position 0 gives the
 * destination-setting fragment, and position 1 gives the album selection fragment with
 * isFromSetupInitial set to true. Every other position gives the initial-setup fragment. Each call
 * builds a new fragment with its own arguments Bundle.
 */
package com.elnolix.app.album.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import pager.FragmentPageAdapter;

import com.elnolix.app.album.fragment.AlbumBackupDestinationSetFragment;
import com.elnolix.app.album.fragment.AlbumBackupInitSetupFragment;
import com.elnolix.app.album.fragment.AlbumSelectFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumBackupPagerAdapter extends FragmentPageAdapter {

    public final int pageCount;

    public AlbumBackupPagerAdapter(Fragment fragment) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The count never changes after construction, so positions 0 to 2 are the only ones
        // requested.
        this.pageCount = 3;
    }

    @Override
    public final int getItemCount() {
        return this.pageCount;
    }

    @Override
    public final Fragment createFragment(int i) {
        if (i == 0) {
            AlbumBackupDestinationSetFragment albumBackupDestinationSetFragment = new AlbumBackupDestinationSetFragment();
            albumBackupDestinationSetFragment.setArguments(new Bundle());
            return albumBackupDestinationSetFragment;
        }
        if (i == 1) {
            Bundle bundle2 = new Bundle();
            bundle2.putBoolean("isFromSetupInitial", true);
            AlbumSelectFragment albumSelectFragment = new AlbumSelectFragment();
            albumSelectFragment.setArguments(bundle2);
            return albumSelectFragment;
        }
        // Reached for position 2, and also for any position outside 0 and 1.
        AlbumBackupInitSetupFragment albumBackupInitSetupFragment = new AlbumBackupInitSetupFragment();
        albumBackupInitSetupFragment.setArguments(new Bundle());
        return albumBackupInitSetupFragment;
    }
}
