/*
 * Callbacks for a fragment's attachment and for an earlier step that receives the fragment
 * manager.
 */
package compat;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;

public interface FragmentAttachListener {
    void onFragmentAttached(Fragment fragment);
    void onFragmentPreAttached(FragmentManager fragmentManager);
}
