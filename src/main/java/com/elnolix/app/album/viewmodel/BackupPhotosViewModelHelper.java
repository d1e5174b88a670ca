package com.elnolix.app.album.viewmodel;

public abstract class BackupPhotosViewModelHelper {
    /**
     * Static, so every caller reads the same delegate.
     */
    public static final I5.b_2 backupPhotosViewModel = kotlin.a_2.b(BackupPhotosViewModelHelper$backupPhotosViewModel$2.INSTANCE);
}
