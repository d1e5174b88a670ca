/*
 * Plain holder for one RecoveryKeyLearnFragment reference, fixed at construction and never
 * reassigned.
 */
package com.elnolix.app.nfcreader.fragment.recovery;

public final class RecoveryKeyLearnHolder {
    public final RecoveryKeyLearnFragment fragment;
    public RecoveryKeyLearnHolder(RecoveryKeyLearnFragment fragment) {
        this.fragment = fragment;
    }
}
