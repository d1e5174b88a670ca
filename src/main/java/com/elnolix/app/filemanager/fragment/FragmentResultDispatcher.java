/*
 * Routes a StorageItem chosen in a storage picker to the fragment that asked for it, with selector
 * deciding both the type of target and the field that is set. Selector 0 sets a backup destination
 * and persists its id. Selector 1 sets a backup source. Any other value sets an album backup
 * destination and refreshes the album view model's backup status.
 */
package com.elnolix.app.filemanager.fragment;

import com.elnolix.android.files.base.FilePermissionFragment;
import com.elnolix.android.files.navigation.StorageItem;
import com.elnolix.app.album.fragment.AlbumBackupDestinationSetFragment;
import com.elnolix.app.album.viewmodel.AlbumMainViewModel;
import com.elnolix.base.common.activity.SerializablePredicate;
import com.elnolix.base.common.util.UserPreferences;
import com.elnolix.base.router.service.IUserCenterService;
import com.elnolix.kernel.util.ValueDelegate;
import com.elnolix.sdk.core.util.CoreMmkvHolder;
import com.tencent.mmkv.MMKV;

import java.io.Serializable;

public final class FragmentResultDispatcher implements SerializablePredicate {
    /**
     * Must match target's class: 0 and 1 need a BackupHomeFragment and other values an
     * AlbumBackupDestinationSetFragment, or the cast in dispatchStorageResult throws.
     */
    public final int selector;
    public final FilePermissionFragment target;

    public FragmentResultDispatcher(FilePermissionFragment filePermissionFragment, int selector) {
        this.selector = selector;
        this.target = filePermissionFragment;
    }

    @Override
    public final boolean accept(Serializable serializable) {
        // Every selector casts the result to StorageItem and returns false; the per-selector work
        // happens in dispatchStorageResult.
        switch (this.selector) {
            case 0:
                StorageItem storageItem = (StorageItem) serializable;
                dispatchStorageResult(storageItem);
                return false;
            case 1:
                StorageItem storageItem2 = (StorageItem) serializable;
                dispatchStorageResult(storageItem2);
                return false;
            default:
                StorageItem storageItem3 = (StorageItem) serializable;
                dispatchStorageResult(storageItem3);
                return false;
        }
    }

    public final void dispatchStorageResult(StorageItem storageItem) {
        switch (this.selector) {
            case 0:
                BackupHomeFragment backupHomeFragment = (BackupHomeFragment) this.target;
                backupHomeFragment.setDestinationItem(storageItem);
                // A null item stores the text "null", because String.valueOf of a null Long yields
                // that string; an id of 42 stores "42".
                String id = String.valueOf(storageItem != null ? Long.valueOf(storageItem.getId()) : null);
                ((IUserCenterService) UserPreferences.userCenterService.getValue()).getClass();
                MMKV mmkv = CoreMmkvHolder.defaultMMKV;
                // Saved under default_backup_destination in the default MMKV store, so the choice
                // outlives this screen.
                mmkv.encode("default_backup_destination", id);
                return;
            case 1:
                BackupHomeFragment backupHomeFragment2 = (BackupHomeFragment) this.target;
                backupHomeFragment2.setSourceItem(storageItem);
                return;
            default:
                AlbumBackupDestinationSetFragment albumBackupDestinationSetFragment = (AlbumBackupDestinationSetFragment) this.target;
                // Inlined delegate setter: store the value, then notify the observer
                ValueDelegate delegate = albumBackupDestinationSetFragment.destinationStorageItemDelegate;
                // The value is stored before the observer runs, so the observer reads the new
                // item.
                delegate.value = storageItem;
                delegate.onChanged.invoke(storageItem);
                AlbumMainViewModel viewModel = albumBackupDestinationSetFragment.getMainViewModel();
                // Visibility 0 is View.VISIBLE; it is read after the observer runs, so any
                // visibility change the observer makes shows up in the published status.
                boolean visible = albumBackupDestinationSetFragment.getDestinationIncludeView2().getVisibility() == 0;
                viewModel.backupStatusLiveData.setValue(visible);
                return;
        }
    }
}
