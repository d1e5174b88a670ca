/*
 * Debounces layout passes for two fragments: each global layout pass cancels the q_2 runnable the
 * fragment last posted and posts a new one 100 ms later, so a burst of passes ends in a single run
 * after the last one. mode selects both the branch and the cast, 0 for NfcPasswordBaseFragment and
 * anything else for NfcCardSetNameFragment. The runnable field on the fragment is state shared
 * with it. Cancelling only works if getHandler() returns the same Handler on every call.
 */
package com.elnolix.app.nfcreader.fragment.password;

import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.q_2;

import com.elnolix.app.nfcreader.fragment.setting.NfcCardSetNameFragment;
import com.elnolix.base.common.fragment.BaseFragment;

public final class PasswordLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    // 0 for NfcPasswordBaseFragment, any other value for NfcCardSetNameFragment
    public final int mode;
    public final BaseFragment fragment;
    public final View view;

    /**
     * The fragment passed in must be of the class the mode selects, otherwise the cast in
     * onGlobalLayout throws ClassCastException on the first layout pass.
     */
    public PasswordLayoutListener(BaseFragment baseFragment, View view2, int i) {
        this.mode = i;
        this.fragment = baseFragment;
        this.view = view2;
    }

    @Override
    public final void onGlobalLayout() {
        int i = this.mode;
        View view2 = this.view;
        BaseFragment baseFragment = this.fragment;
        switch (i) {
            case 0:
                NfcPasswordBaseFragment nfcPasswordBaseFragment = (NfcPasswordBaseFragment) baseFragment;
                // replace any still pending check with a new delayed one
                q_2 pending = nfcPasswordBaseFragment.layoutCheckRunnable;
                if (pending != null) {
                    nfcPasswordBaseFragment.getHandler().removeCallbacks(pending);
                }
                nfcPasswordBaseFragment.layoutCheckRunnable = new q_2(25, view2, nfcPasswordBaseFragment);
                Handler handler = nfcPasswordBaseFragment.getHandler();
                q_2 runnable = nfcPasswordBaseFragment.layoutCheckRunnable;
                // With layout passes at 0, 30 and 60 ms, the first two posts are removed, and only
                // the one posted at 60 ms runs, at about 160 ms.
                handler.postDelayed(runnable, 100L);
                return;
            default:
                NfcCardSetNameFragment nfcCardSetNameFragment = (NfcCardSetNameFragment) baseFragment;
                Runnable pending2 = nfcCardSetNameFragment.pendingCheckRunnable;
                if (pending2 != null) {
                    nfcCardSetNameFragment.getHandler().removeCallbacks(pending2);
                }
                nfcCardSetNameFragment.pendingCheckRunnable = new q_2(26, view2, nfcCardSetNameFragment);
                Handler handler2 = nfcCardSetNameFragment.getHandler();
                Runnable runnable2 = nfcCardSetNameFragment.pendingCheckRunnable;
                handler2.postDelayed(runnable2, 100L);
                return;
        }
    }
}
