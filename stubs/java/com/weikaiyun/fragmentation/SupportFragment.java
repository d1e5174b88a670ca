/*
 * Stand-in for com.weikaiyun.fragmentation.SupportFragment from EasyFragmentation, which is not
 * available here: it is published only on JitPack, which this build does not use. Written from the
 * app's calls; it has only the members the app uses, done with plain FragmentManager transactions.
 *
 * onVisible() runs each time the fragment becomes visible to the user: resumed, not hidden, and
 * its parent SupportFragment (if any) visible. Hidden changes are seen through onHiddenChanged, so
 * a subclass that overrides it must call super.onHiddenChanged.
 */
package com.weikaiyun.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class SupportFragment extends Fragment {

    private boolean resumed;
    private boolean supportVisible;

    /**
     * Adds every fragment to the child view {@code containerId}, tagged with its class name, and
     * hides all but the one at {@code showPosition}. Null entries are skipped.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... fragments) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            SupportFragment fragment = fragments[i];
            if (fragment == null) {
                continue;
            }
            transaction.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    /** Called each time this fragment becomes visible to the user. */
    public void onVisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Also called on the children of a fragment whose hidden state changed.
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    private void updateVisibility() {
        Fragment parent = getParentFragment();
        boolean parentVisible = !(parent instanceof SupportFragment) || ((SupportFragment) parent).supportVisible;
        boolean visible = resumed && !isHidden() && parentVisible;
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            onVisible();
        }
        // Children resumed before this change follow it; the others update on their own resume.
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateVisibility();
                }
            }
        }
    }

    static <T extends Fragment> T findFragment(FragmentManager manager, Class<T> fragmentClass) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.getClass() == fragmentClass) {
                return fragmentClass.cast(fragment);
            }
        }
        return null;
    }
}
