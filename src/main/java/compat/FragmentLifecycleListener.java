/*
 * Callbacks fired when a fragment is created and when it is destroyed.
 */
package compat;

import androidx.fragment.app.Fragment;

public interface FragmentLifecycleListener {
    void onFragmentCreated(Fragment fragment);
    void onFragmentDestroyed(Fragment fragment);
}
