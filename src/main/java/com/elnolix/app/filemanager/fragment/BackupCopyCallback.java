/*
 * Receives file-job events from a backup copy and forwards them to the owning
 * BackupStatusFragment. Timing lives on the fragment's backup task: scan start and job start stamp
 * startTime, and completion or failure turn it into elapsedTime. Each UI-facing reaction is built
 * by BackupCopyCallbackJobs and launched as a coroutine on the fragment's lifecycle scope, so it
 * is cancelled along with the fragment's lifecycle. Per-photo callbacks do nothing.
 */
package com.elnolix.app.filemanager.fragment;

import com.elnolix.android.files.filejob.FileJobListener;
import com.elnolix.android.files.filejob.TransferInfo;
import com.elnolix.base.bean.Photo;

import java.util.List;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import java.nio.file.Path;

public final class BackupCopyCallback implements FileJobListener {
    /**
     * Not touched here; the start and progress jobs receive this listener itself, so they can
     * reach this counter.
     */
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
        // Elapsed time is the gap from the latest startTime stamp; a stamp at 1000 ms and
        // completion at 4500 ms gives 3500 ms.
        backupStatusFragment.getBackupTask().elapsedTime = System.currentTimeMillis() - backupStatusFragment.getBackupTask().startTime;
        // Launched on the fragment's lifecycle scope, so the job is cancelled if the fragment's
        // lifecycle is destroyed before it finishes.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(backupStatusFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, BackupCopyCallbackJobs.onFileJobCompleteJob(backupStatusFragment, info));
    }

    @Override
    public final void onPhotoFinish(Photo photo, Path path) {}

    @Override
    public final void onFileJobFail(int reason, TransferInfo info, List exceptions, List rollbackPaths) {
        BackupStatusFragment backupStatusFragment = this.fragment;
        // Same elapsed-time rule as on completion, so a failed run still records how long it took.
        backupStatusFragment.getBackupTask().elapsedTime = System.currentTimeMillis() - backupStatusFragment.getBackupTask().startTime;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(backupStatusFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                BackupCopyCallbackJobs.onFileJobFailJob(this.fragment, reason, info, exceptions, rollbackPaths));
    }

    @Override
    public final void onFileJobProgress(long transferred, long total, Path currentPath) {
        // Each progress report launches its own coroutine carrying the transferred and total byte
        // counts and the current path.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                BackupCopyCallbackJobs.onFileJobProgressJob(this.fragment, transferred, this, total, currentPath));
    }

    @Override
    public final void onFileJobStart(int fileCount, long totalSize) {
        BackupStatusFragment backupStatusFragment = this.fragment;
        backupStatusFragment.getBackupTask();
        backupStatusFragment.getBackupTask();
        // Overwrites the stamp set in onScanStart, so elapsed time counts from the start of
        // copying and leaves out any scan that came first.
        backupStatusFragment.getBackupTask().startTime = System.currentTimeMillis();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(backupStatusFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, BackupCopyCallbackJobs.onFileJobStartJob(this.fragment, fileCount, totalSize, this));
    }

    @Override
    public final void onScanStart() {
        BackupStatusFragment backupStatusFragment = this.fragment;
        // Stamped here so elapsed time has a base even if the job fails before onFileJobStart
        // runs.
        backupStatusFragment.getBackupTask().startTime = System.currentTimeMillis();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(backupStatusFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, BackupCopyCallbackJobs.onScanStartJob(backupStatusFragment));
    }

    @Override
    public final void onMD5Check(String fileName) {
        BackupStatusFragment backupStatusFragment = this.fragment;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(backupStatusFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, BackupCopyCallbackJobs.onMD5CheckJob(backupStatusFragment));
    }
}
