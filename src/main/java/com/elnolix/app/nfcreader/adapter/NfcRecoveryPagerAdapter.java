/*
 * Six-page source for a fragment pager, built once in the constructor. RecoveryKeyInputFragment
 * comes first, then password setting and confirmation, NfcRecoveryPssdByRecoveryKeyFragment,
 * NfcRecoverByKeyCompleteFragment and RecoveryKeyCheckFragment. getItemCount returns 6, and
 * createFragment returns the stored page after giving it a bundle with its index.
 */
package com.elnolix.app.nfcreader.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.elnolix.app.nfcreader.fragment.complete.NfcRecoverByKeyCompleteFragment;
import com.elnolix.app.nfcreader.fragment.operate.NfcRecoveryPssdByRecoveryKeyFragment;
import com.elnolix.app.nfcreader.fragment.password.NfcConfirmPasswordFragment;
import com.elnolix.app.nfcreader.fragment.password.NfcSetPasswordFragment;
import com.elnolix.app.nfcreader.fragment.recovery.RecoveryKeyCheckFragment;
import com.elnolix.app.nfcreader.fragment.recovery.RecoveryKeyInputFragment;

import java.util.ArrayList;

import pager.FragmentPageAdapter;

public final class NfcRecoveryPagerAdapter extends FragmentPageAdapter {
    public final ArrayList fragments;

    public NfcRecoveryPagerAdapter(Fragment fragment) {
        super(fragment);
        ArrayList arrayList = new ArrayList();
        arrayList.add(RecoveryKeyInputFragment.DEFAULT_OPERATE_CONFIG.newInstance());
        // Uses NfcSetPasswordFragment's mode, where NfcRecoveryKeyInputPagerAdapter uses
        // NfcSetPasswordFragment2 at this index.
        arrayList.add(NfcSetPasswordFragment.mode.newInstance());
        arrayList.add(NfcConfirmPasswordFragment.mode.newInstance());
        arrayList.add(new NfcRecoveryPssdByRecoveryKeyFragment());
        arrayList.add(new NfcRecoverByKeyCompleteFragment());
        arrayList.add(new RecoveryKeyCheckFragment());
        this.fragments = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }

    // Each page receives its own index as an argument.
    @Override
    public final Fragment createFragment(int i) {
        // Each call returns the same instance for an index, not a new fragment; for example, index
        // 5 is always the RecoveryKeyCheckFragment built above.
        Fragment fragment = (Fragment) this.fragments.get(i);
        Bundle bundle = new Bundle();
        bundle.putInt("fragment_position", i);
        fragment.setArguments(bundle);
        return fragment;
    }
}
