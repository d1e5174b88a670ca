package com.elnolix.app.filemanager.fragment;

import com.elnolix.android.files.filejob.FileJobListener;
import com.elnolix.android.files.filejob.TransferInfo;
import com.elnolix.base.bean.Photo;

import java.util.List;

import app.router.AppContextHolder;
import coroutines.CoroutineLauncher;
import java8.nio.file.Path;

/**
 * Job listener for a backup. It records timing in the fragment's status and forwards each event to
 * a coroutine launched in getLifecycleScope(fragment).
 */
public final class BackupCopyCallback implements FileJobListener {
    public int count;
    public final BackupStatusFragment fragment;

    public BackupCopyCallback(BackupStatusFragment backupStatusFragment) {
        this.fragment = backupStatusFragment;
    }

    @Override
    public final void onPhotoStart(Photo photo, Path path) {}

    @Override
    public final void onFileJobComplete(TransferInfo info) {
        BackupStatusFragment backupStatusFragment = this.fragment;
        // startTime is set by onScanStart and reset by onFileJobStart, so elapsed time runs from
        // the later of the two.
        backupStatusFragment.getStatus().elapsedTime = System.currentTimeMillis() - backupStatusFragment.getStatus().startTime;
        CoroutineLauncher.launch(AppContextHolder.getLifecycleScope(backupStatusFragment), null, null, new BackupStatusFragment$copyCallback$1$onFileJobComplete$1(backupStatusFragment, info, null), 3);
    }

    @Override
    public final void onPhotoFinish(Photo photo, Path path) {}

    @Override
    public final void onFileJobFail(int reason, TransferInfo info, List exceptions, List rollbackPaths) {
        BackupStatusFragment backupStatusFragment = this.fragment;
        backupStatusFragment.getStatus().elapsedTime = System.currentTimeMillis() - backupStatusFragment.getStatus().startTime;
        CoroutineLauncher.launch(AppContextHolder.getLifecycleScope(backupStatusFragment), null, null,
                new BackupStatusFragment$copyCallback$1$onFileJobFail$1(this.fragment, reason, exceptions, rollbackPaths, null), 3);
    }

    @Override
    public final void onFileJobProgress(long transferred, long total, Path currentPath) {
        // One coroutine is launched for every progress event, with no throttling here.
        CoroutineLauncher.launch(AppContextHolder.getLifecycleScope(this.fragment), null, null,
                new BackupStatusFragment$copyCallback$1$onFileJobProgress$1(this.fragment, transferred, this, total, currentPath, null), 3);
    }

    @Override
    public final void onFileJobStart(int fileCount, long totalSize) {
        BackupStatusFragment backupStatusFragment = this.fragment;
        backupStatusFragment.getStatus();
        backupStatusFragment.getStatus();
        backupStatusFragment.getStatus().startTime = System.currentTimeMillis();
        CoroutineLauncher.launch(AppContextHolder.getLifecycleScope(backupStatusFragment), null, null, new BackupStatusFragment$copyCallback$1$onFileJobStart$1(this.fragment, fileCount, totalSize, this, null), 3);
    }

    @Override
    public final void onScanStart() {
        BackupStatusFragment backupStatusFragment = this.fragment;
        backupStatusFragment.getStatus().startTime = System.currentTimeMillis();
        CoroutineLauncher.launch(AppContextHolder.getLifecycleScope(backupStatusFragment), null, null, new BackupStatusFragment$copyCallback$1$onScanStart$1(backupStatusFragment, null), 3);
    }

    @Override
    public final void onMD5Check(String fileName) {
        BackupStatusFragment backupStatusFragment = this.fragment;
        CoroutineLauncher.launch(AppContextHolder.getLifecycleScope(backupStatusFragment), null, null, new BackupStatusFragment$copyCallback$1$onMD5Check$1(backupStatusFragment, null), 3);
    }
}
