/*
 * Holds one NfcCardListFragment, fixed at construction and exposed as a public final field.
 */
package com.elnolix.app.nfcreader.fragment.home;

public final class NfcCardListFragmentCallback {
    public final NfcCardListFragment fragment;

    public NfcCardListFragmentCallback(NfcCardListFragment nfcCardListFragment) {
        this.fragment = nfcCardListFragment;
    }
}
