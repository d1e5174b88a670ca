/*
 * Handles the folder name entered for a new backup. It resolves source and destination paths on
 * BackupHomeFragment, checks free space and whether the folder already exists, and then either
 * shows a dialog or starts the backup. The result is true only when confirmBackup is called here
 * and returns true; every dialog path returns false and leaves any further step to that dialog's
 * confirm action.
 */
package com.elnolix.app.filemanager.fragment;

import com.elnolix.android.files.coil.ViewClickTracker;
import com.elnolix.android.files.navigation.StorageItem;
import com.elnolix.app.filemanager.R;
import com.elnolix.base.common.activity.SerializablePredicate;
import com.elnolix.kernel.util.DialogUtilsKt;

import java.io.Serializable;

import java.nio.file.Path;

public final class BackupFolderNameResult implements SerializablePredicate {
    public final BackupHomeFragment fragment;

    public BackupFolderNameResult(BackupHomeFragment backupHomeFragment) {
        this.fragment = backupHomeFragment;
    }

    @Override
    public final boolean accept(Serializable serializable) {
        boolean started;
        // The result must be the folder name as a String; any other type throws
        // ClassCastException.
        String result = (String) serializable;
        BackupHomeFragment backupHomeFragment = this.fragment;
        // When no StorageItem source is selected, the sourcePath already stored on the fragment is
        // kept.
        if (backupHomeFragment.getSourceStorageItem2() instanceof StorageItem) {
            StorageItem sourceStorageItem2 = (StorageItem) backupHomeFragment.getSourceStorageItem2();
            Path sourcePath = sourceStorageItem2 != null ? java.nio.file.Paths.get(sourceStorageItem2.getPath()) : null;
            if (sourcePath != null) {
                backupHomeFragment.sourcePath = sourcePath;
            }
        }
        // Without a source path nothing starts; the user only sees a not-detected dialog.
        if (backupHomeFragment.sourcePath == null) {
            DialogUtilsKt.showDialog$default(backupHomeFragment.requireActivity(), null,
                    backupHomeFragment.getString(R.string.app_filemanager_source_not_detected),
                    DismissDialog2.INSTANCE, null, 90);
        } else {
            Path destination = null;
            StorageItem destinationItem;
            // The destination is the chosen storage item's path with the folder name appended, so
            // /storage/usb plus Backup1 gives /storage/usb/Backup1.
            if ((backupHomeFragment.getDestinationStorageItem3() instanceof StorageItem)
                    && (destinationItem = (StorageItem) backupHomeFragment.getDestinationStorageItem3()) != null
                    && (destination = java.nio.file.Paths.get(destinationItem.getPath())) != null) {
                destination = destination.resolve(result);
            }
            // Stored even when null, so a missing destination clears any path left over from an
            // earlier attempt.
            backupHomeFragment.destinationPath = destination;
            if (destination == null) {
                DialogUtilsKt.showDialog$default(backupHomeFragment.requireActivity(), null,
                        backupHomeFragment.getString(R.string.app_filemanager_destination_not_detected),
                        DismissDialog4.INSTANCE, null, 90);
            } else {
                StorageItem sourceStorageItem2 = backupHomeFragment.getSourceStorageItem2();
                // A missing source or destination item counts as zero bytes in the space checks
                // below.
                long usageSize = sourceStorageItem2 != null ? sourceStorageItem2.getUsageSize() : 0L;
                StorageItem destinationStorageItem3 = backupHomeFragment.getDestinationStorageItem3();
                long freeSize = destinationStorageItem3 != null ? destinationStorageItem3.getFreeSize() : 0L;
                // Less free space than the source uses is a hard stop that offers only a dismiss
                // dialog.
                if (freeSize < usageSize) {
                    DialogUtilsKt.showDialog$default(backupHomeFragment.requireActivity(), null,
                            backupHomeFragment.getString(R.string.app_filemanager_destination_no_enough_space),
                            DismissDialog5.INSTANCE, null, 90);
                } else if (freeSize < 1.1f * ((float) usageSize)) {
                    DialogUtilsKt.showDialog$default(backupHomeFragment.requireActivity(), backupHomeFragment.getString(R.string.app_filemanager_ten_percent_more_space_tip), null, new ConfirmBackupAction6(backupHomeFragment), DismissDialog7.INSTANCE, 28);
                } else {
                    Path destinationPath = backupHomeFragment.destinationPath;
                    // An existing destination folder needs the user's confirmation before the
                    // backup goes ahead.
                    if (ViewClickTracker.exists(destinationPath)) {
                        DialogUtilsKt.showDialog$default(backupHomeFragment.requireActivity(), backupHomeFragment.getString(R.string.app_filemanager_backup_destinational_already_exist, result), null, new ConfirmBackupAction8(backupHomeFragment), DismissDialog9.INSTANCE, 28);
                    } else {
                        Path sourcePath = backupHomeFragment.sourcePath;
                        Path targetPath = backupHomeFragment.destinationPath;
                        // Only this path starts the backup directly and passes confirmBackup's
                        // result back to the caller.
                        started = backupHomeFragment.confirmBackup(sourcePath, targetPath);
                        return started;
                    }
                }
            }
        }
        started = false;
        return started;
    }
}
