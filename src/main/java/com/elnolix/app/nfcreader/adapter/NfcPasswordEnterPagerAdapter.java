/*
 * Three-page pager source made of NfcPasswordEnterFragment from its enterMode's newInstance, then
 * NfcRecoveryPssdByPwdFragment and NfcRecoverByPwdCompleteFragment, each created once in the
 * constructor. getItemCount is 3, and createFragment returns the stored fragment for the index
 * with a new argument bundle.
 */
package com.elnolix.app.nfcreader.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.elnolix.app.nfcreader.fragment.complete.NfcRecoverByPwdCompleteFragment;
import com.elnolix.app.nfcreader.fragment.operate.NfcRecoveryPssdByPwdFragment;
import com.elnolix.app.nfcreader.fragment.password.NfcPasswordEnterFragment;

import java.util.ArrayList;

import pager.FragmentPageAdapter;

public final class NfcPasswordEnterPagerAdapter extends FragmentPageAdapter {
    public final ArrayList fragments;

    public NfcPasswordEnterPagerAdapter(Fragment fragment) {
        super(fragment);
        ArrayList arrayList = new ArrayList();
        arrayList.add(NfcPasswordEnterFragment.enterMode.newInstance());
        arrayList.add(new NfcRecoveryPssdByPwdFragment());
        arrayList.add(new NfcRecoverByPwdCompleteFragment());
        this.fragments = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }

    // Each page receives its own index as an argument.
    @Override
    public final Fragment createFragment(int i) {
        // Valid indexes are 0 to 2; any other index throws IndexOutOfBoundsException.
        Fragment fragment = (Fragment) this.fragments.get(i);
        Bundle bundle = new Bundle();
        // For example, the completion page at index 2 gets 2.
        bundle.putInt("fragment_position", i);
        fragment.setArguments(bundle);
        return fragment;
    }
}
