/*
 * Holds one RecoveryKeyInputFragment reference, fixed at construction, as an implementation of
 * FragmentListener.
 */
package com.elnolix.app.nfcreader.fragment.recovery;

import listener.FragmentListener;

public final class RecoveryKeyInputHolder implements FragmentListener {
    public final RecoveryKeyInputFragment fragment;
    public RecoveryKeyInputHolder(RecoveryKeyInputFragment fragment) {
        this.fragment = fragment;
    }
}
