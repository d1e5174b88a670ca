/*
 * Stand-in for com.weikaiyun.fragmentation.SupportActivity from EasyFragmentation, which is not
 * available here: it is published only on JitPack, which this build does not use. Written from the
 * app's calls; it has only the members the app uses, done with plain FragmentManager transactions.
 */
package com.weikaiyun.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class SupportActivity extends AppCompatActivity {

    /** Adds {@code fragment} to the view {@code containerId}, tagged with its class name. */
    public void loadRootFragment(int containerId, SupportFragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .commit();
    }

    /** The first fragment of exactly this class in the activity's fragment manager, or null. */
    public <T extends Fragment> T findFragment(Class<T> fragmentClass) {
        return SupportFragment.findFragment(getSupportFragmentManager(), fragmentClass);
    }
}
