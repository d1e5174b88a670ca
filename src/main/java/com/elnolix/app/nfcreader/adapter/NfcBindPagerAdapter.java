/*
 * Supplies the pages of the card-binding flow to a fragment pager. The constructor builds seven
 * fragment instances once, in the order added, and getItemCount reports that count. createFragment
 * creates nothing new: it returns the stored instance for the index after giving it a fresh
 * argument bundle.
 */
package com.elnolix.app.nfcreader.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.elnolix.app.nfcreader.fragment.complete.NfcBindCompleteFragment;
import com.elnolix.app.nfcreader.fragment.operate.NfcBindPssdFragment;
import com.elnolix.app.nfcreader.fragment.password.NfcConfirmPasswordFragment;
import com.elnolix.app.nfcreader.fragment.password.NfcSetPasswordFragment;
import com.elnolix.app.nfcreader.fragment.recovery.RecoveryKeyCheckOnBindFragment;
import com.elnolix.app.nfcreader.fragment.recovery.RecoveryKeyLearnFragment;
import com.elnolix.app.nfcreader.fragment.setting.NfcCardSetNameFragment;

import java.util.ArrayList;

import pager.FragmentPageAdapter;

public final class NfcBindPagerAdapter extends FragmentPageAdapter {
    public final ArrayList fragments;

    public NfcBindPagerAdapter(Fragment fragment) {
        super(fragment);
        ArrayList arrayList = new ArrayList();
        // Insertion order is page order. Three pages come from newInstance on a static field of
        // their class, and four come from plain constructors.
        arrayList.add(NfcCardSetNameFragment.operateConfig.newInstance());
        arrayList.add(NfcSetPasswordFragment.mode.newInstance());
        arrayList.add(NfcConfirmPasswordFragment.mode.newInstance());
        arrayList.add(new NfcBindPssdFragment());
        arrayList.add(new NfcBindCompleteFragment());
        arrayList.add(new RecoveryKeyCheckOnBindFragment());
        arrayList.add(new RecoveryKeyLearnFragment());
        this.fragments = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }

    // Each page receives its own index as an argument.
    @Override
    public final Fragment createFragment(int i) {
        // An index outside 0 to 6 throws IndexOutOfBoundsException from the list. A repeated call
        // for one index returns the same object.
        Fragment fragment = (Fragment) this.fragments.get(i);
        Bundle bundle = new Bundle();
        bundle.putInt("fragment_position", i);
        fragment.setArguments(bundle);
        return fragment;
    }
}
