/*
 * Holds a fixed reference to a SelectStorageFragment and does nothing else.
 */
package com.elnolix.app.filemanager.fragment;

public final class ProviderHolder {
    public final SelectStorageFragment provider;

    public ProviderHolder(SelectStorageFragment selectStorageFragment) {
        this.provider = selectStorageFragment;
    }
}
