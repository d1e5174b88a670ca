/*
 * Holds a fixed reference to a BackupStatusFragment and does nothing else.
 */
package com.elnolix.app.filemanager.fragment;

public final class BackupStatusHolder {
    public final BackupStatusFragment fragment;

    public BackupStatusHolder(BackupStatusFragment backupStatusFragment) {
        this.fragment = backupStatusFragment;
    }
}
