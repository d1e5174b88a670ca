package compat;

import androidx.fragment.app.M_2;

import app.sync.ActivityResultCallback;

public interface FragmentAttachListener {
    void onFragmentAttached(M_2 fragment);
    /**
     * Receives the manager-side argument rather than the fragment, unlike onFragmentAttached.
     */
    void onFragmentPreAttached(ActivityResultCallback fragmentManager);
}
