package compat;

import androidx.fragment.app.M_2;

/**
 * The same fragment type is reported at creation and at destruction.
 */
public interface FragmentLifecycleListener {
    void onFragmentCreated(M_2 fragment);
    void onFragmentDestroyed(M_2 fragment);
}
