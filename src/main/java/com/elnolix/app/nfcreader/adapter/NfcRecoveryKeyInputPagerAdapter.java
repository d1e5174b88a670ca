/*
 * Page list for a pager flow that starts with RecoveryKeyInputFragment and ends with
 * RecoveryKeyCheckFragment: six fragments created once in the constructor, with list order as page
 * order. createFragment hands back the stored instance for an index and replaces its arguments
 * with a bundle holding that index.
 */
package com.elnolix.app.nfcreader.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.elnolix.app.nfcreader.fragment.complete.NfcModifyCompleteFragment;
import com.elnolix.app.nfcreader.fragment.operate.NfcModifyPssdPwdByRecoveryKeyFragment;
import com.elnolix.app.nfcreader.fragment.password.NfcConfirmPasswordFragment;
import com.elnolix.app.nfcreader.fragment.password.NfcSetPasswordFragment2;
import com.elnolix.app.nfcreader.fragment.recovery.RecoveryKeyCheckFragment;
import com.elnolix.app.nfcreader.fragment.recovery.RecoveryKeyInputFragment;

import java.util.ArrayList;

import pager.FragmentPageAdapter;

public final class NfcRecoveryKeyInputPagerAdapter extends FragmentPageAdapter {
    public final ArrayList fragments;

    public NfcRecoveryKeyInputPagerAdapter(Fragment fragment) {
        super(fragment);
        // Same pages as NfcOldPasswordPagerAdapter, except for index 0 and the operation page at
        // index 3.
        ArrayList arrayList = new ArrayList();
        arrayList.add(RecoveryKeyInputFragment.DEFAULT_OPERATE_CONFIG.newInstance());
        arrayList.add(NfcSetPasswordFragment2.DEFAULT_OPERATE_CONFIG.newInstance());
        arrayList.add(NfcConfirmPasswordFragment.mode.newInstance());
        arrayList.add(new NfcModifyPssdPwdByRecoveryKeyFragment());
        arrayList.add(new NfcModifyCompleteFragment());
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
        // Indexes run from 0 to 5, and getItemCount keeps the pager within that range.
        Fragment fragment = (Fragment) this.fragments.get(i);
        Bundle bundle = new Bundle();
        bundle.putInt("fragment_position", i);
        fragment.setArguments(bundle);
        return fragment;
    }
}
