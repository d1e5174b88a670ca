/*
 * Keeps one lazily created BackupPhotosViewModel in a static field, built by
 * BackupPhotosViewModelProvider on first access.
 */
package com.elnolix.app.album.viewmodel;

public abstract class BackupPhotosViewModelHelper {
    public static final kotlin.Lazy<BackupPhotosViewModel> backupPhotosViewModel = kotlin.LazyKt.lazy(BackupPhotosViewModelProvider.INSTANCE);
}
