/*
 * Holds one PhotosBackupListFragment for code that needs to reach it.
 */
package com.elnolix.app.album.fragment;

public final class BackupListFragmentRef {
    public final PhotosBackupListFragment fragment;

    public BackupListFragmentRef(PhotosBackupListFragment fragment) {
        this.fragment = fragment;
    }
}
