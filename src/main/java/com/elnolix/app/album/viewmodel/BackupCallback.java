/*
 * Turns file-job events from a backup into state changes on one BackupPhotosViewModel, tagged with
 * the task name given at construction. A scan start sets the status to SCANNING and starts the
 * producer-consumer coroutines. Each backed-up media is handled inline under the view model's
 * lock: it is cached by server path, marked BACKING_UP and, if it is a Media, posted as the result
 * message. Completion clears mediaCache and cancels any active completion job before launching the
 * next one.
 */
package com.elnolix.app.album.viewmodel;

import com.elnolix.android.files.filejob.FileJobCallback;
import com.elnolix.android.files.filejob.TransferInfo;
import com.elnolix.base.album.domain.model.Media;
import com.elnolix.base.bean.Photo;
import com.elnolix.base.enums.BackupStatus;
import com.elnolix.base.enums.MediaStatus;
import com.tencent.mars.xlog.Log;

import events.BackupProgressEvent;

import java.util.List;

import java.nio.file.Path;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

/**
 * Forwards file-job callbacks to one BackupPhotosViewModel. Most handlers do no work inline and
 * pass a block to a coroutine on the view model's scope (BackupCallbackLaunchers).
 */
public final class BackupCallback implements FileJobCallback {
    public final BackupPhotosViewModel backupPhotosViewModel;
    public final String taskName;

    public BackupCallback(BackupPhotosViewModel backupPhotosViewModel, String str) {
        this.backupPhotosViewModel = backupPhotosViewModel;
        this.taskName = str;
    }

    @Override // com.elnolix.android.files.filejob.FileJobCallback
    public final void onFileJobComplete(TransferInfo transferInfo) {
        BackupPhotosViewModel backupPhotosViewModel = this.backupPhotosViewModel;
        // Path-to-sort-time entries from the finished run are dropped before the completion job
        // starts.
        backupPhotosViewModel.mediaCache.clear();
        // Cancel a still running completion handler before starting a new one
        Job completionJob = backupPhotosViewModel.job;
        // Job.cancel only requests cancellation, so the old job stops at its next suspension point
        // while the field already holds the new job.
        if (completionJob != null && completionJob.isActive()) {
            Job runningJob = backupPhotosViewModel.job;
            if (runningJob != null) {
                runningJob.cancel(null);
            }
        }
        backupPhotosViewModel.job = BackupCallbackLaunchers.launchJobComplete(backupPhotosViewModel, transferInfo, this.taskName);
    }

    @Override // com.elnolix.android.files.filejob.FileJobCallback
    public final void onFileJobFail(int failCount, TransferInfo currentJob, List successJobs, List failJobs) {
        BackupCallbackLaunchers.launchJobFail(this.backupPhotosViewModel, failJobs, failCount, currentJob, this.taskName);
    }

    @Override // com.elnolix.android.files.filejob.FileJobCallback
    public final void onFileJobProgress(long transferred, long total, Path currentPath) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currentPath, "currentPath");
        // The launcher takes total before transferred, the reverse of this callback's order.
        BackupCallbackLaunchers.launchProgress(this.backupPhotosViewModel, total, transferred);
    }

    @Override // com.elnolix.android.files.filejob.FileJobCallback
    public final void onFileJobStart(int totalSize, long totalBytes) {
        BackupPhotosViewModel backupPhotosViewModel = this.backupPhotosViewModel;
        BackupCallbackLaunchers.launchJobStart(backupPhotosViewModel);
    }

    @Override // com.elnolix.android.files.filejob.FileJobCallback
    public final void onFilenameReceived(String filename) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filename, "filename");
    }

    @Override // com.elnolix.android.files.filejob.FileJobCallback
    public final void onMediaBackedUp(Photo photo, Path serverPath) {
        BackupPhotosViewModel backupPhotosViewModel = this.backupPhotosViewModel;
        synchronized (backupPhotosViewModel.lock) {
            // Keys are server path strings, so a second backup to the same path overwrites the
            // earlier sort time.
            backupPhotosViewModel.mediaCache.put(serverPath.toString(), photo.sortTime());
            long jCurrentTimeMillis = System.currentTimeMillis();
            // Post progress events at most once per interval
            if (jCurrentTimeMillis - backupPhotosViewModel.lastUpdateTime > backupPhotosViewModel.eventIntervalMs) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new BackupProgressEvent(photo));
                backupPhotosViewModel.lastUpdateTime = jCurrentTimeMillis;
            }
            photo.mediaStatus(MediaStatus.BACKING_UP);
            if (photo instanceof Media) {
                // postValue works from any thread, but values posted in quick succession can be
                // merged, so observers may see only the last Media.
                backupPhotosViewModel.getResultMessage().postValue((Media) photo);
            }
        }
    }

    @Override // com.elnolix.android.files.filejob.FileJobCallback
    public final void onMediaCopied(Photo photo, Path serverPath) {
        BackupPhotosViewModel backupPhotosViewModel = this.backupPhotosViewModel;
        synchronized (backupPhotosViewModel.lock) {
            // Only the call into the launcher is guarded by the lock; work that runs later on the
            // coroutine is not covered by it.
            BackupCallbackLaunchers.launchMediaCopied(backupPhotosViewModel, photo, serverPath);
        }
    }

    @Override // com.elnolix.android.files.filejob.FileJobCallback
    public final void onScanStart() {
        Log.i("BackupPhotosViewModel", "backup onScanStart");
        BackupStatus status = BackupStatus.SCANNING;
        BackupPhotosViewModel backupPhotosViewModel = this.backupPhotosViewModel;
        backupPhotosViewModel.setBackupStatus(status);
        ProducerConsumerModel producerConsumerModel = backupPhotosViewModel.producerConsumer;
        // With no producerConsumer set, only the status changes and no consumer coroutines start.
        if (producerConsumerModel != null) {
            // Start the consumer coroutines on a fresh scope
            CoroutineScope consumerScope = producerConsumerModel.consumerJob = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
            producerConsumerModel.running = true;
            BackupCallbackLaunchers.launchConsumerLoop(producerConsumerModel, consumerScope);
            // The event collector is launched on the scope read back from consumerJob and is
            // skipped if that field is null.
            CoroutineScope currentScope = producerConsumerModel.consumerJob;
            if (currentScope != null) {
                BackupCallbackLaunchers.launchEventCollector(producerConsumerModel, currentScope);
            }
        }
    }
}
