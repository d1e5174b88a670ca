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

import java8.nio.file.p_2;

import kotlinx.coroutines.G_2;
import kotlinx.coroutines.Z_2;

import p1.y_2;

/**
 * Forwards file-job callbacks to one BackupPhotosViewModel. Most handlers do no work inline and
 * pass a block to y_2.G0.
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
        // Cache entries from the finished run are dropped before completion handling starts.
        backupPhotosViewModel.mediaCache.clear();
        // Cancel a still running completion handler before starting a new one
        Z_2 completionJob = backupPhotosViewModel.completionJob;
        if (completionJob != null && completionJob.a()) {
            Z_2 runningJob = backupPhotosViewModel.completionJob;
            if (runningJob != null) {
                runningJob.b(null);
            }
        }
        // The job is kept so that the next completion can cancel it, which leaves at most one
        // completion block tracked.
        backupPhotosViewModel.completionJob = y_2.G0(com.bumptech.glide.c_2.B(backupPhotosViewModel), null, null, new BackupPhotosViewModel$createBackCallback$1$onFileJobComplete$1(backupPhotosViewModel, transferInfo, this.taskName, null), 3);
    }

    @Override // com.elnolix.android.files.filejob.FileJobCallback
    public final void onFileJobFail(int failCount, TransferInfo currentJob, List successJobs, List failJobs) {
        y_2.G0(com.bumptech.glide.c_2.B(this.backupPhotosViewModel), null, null, new BackupPhotosViewModel$createBackCallback$1$onFileJobFail$1(failJobs, this.backupPhotosViewModel, failCount, currentJob, this.taskName, null), 3);
    }

    @Override // com.elnolix.android.files.filejob.FileJobCallback
    public final void onFileJobProgress(long totalProgress, long currentProgress, p_2 currentPath) {
        L5.a_2.k(currentPath, "currentPath");
        y_2.G0(com.bumptech.glide.c_2.B(this.backupPhotosViewModel), null, null, new BackupPhotosViewModel$createBackCallback$1$onFileJobProgress$1(this.backupPhotosViewModel, currentProgress, totalProgress, null), 3);
    }

    @Override // com.elnolix.android.files.filejob.FileJobCallback
    public final void onFileJobStart(int totalSize, long totalBytes) {
        BackupPhotosViewModel backupPhotosViewModel = this.backupPhotosViewModel;
        y_2.G0(com.bumptech.glide.c_2.B(backupPhotosViewModel), null, null, new BackupPhotosViewModel$createBackCallback$1$onFileJobStart$1(backupPhotosViewModel, null), 3);
    }

    @Override // com.elnolix.android.files.filejob.FileJobCallback
    public final void onFilenameReceived(String filename) {
        // The filename is checked and then ignored.
        L5.a_2.k(filename, "filename");
    }

    @Override // com.elnolix.android.files.filejob.FileJobCallback
    public final void onMediaBackedUp(Photo photo, p_2 serverPath) {
        BackupPhotosViewModel backupPhotosViewModel = this.backupPhotosViewModel;
        // The lock covers the cache write and the read and update of lastRefreshTime together, so
        // concurrent callbacks cannot both post within one interval.
        synchronized (backupPhotosViewModel.lock) {
            // Keyed by server path, so a repeated path overwrites the earlier sortTime.
            backupPhotosViewModel.mediaCache.put(serverPath.toString(), photo.sortTime());
            long jCurrentTimeMillis = System.currentTimeMillis();
            // Post progress events at most once per interval
            if (jCurrentTimeMillis - backupPhotosViewModel.lastRefreshTime > backupPhotosViewModel.eventIntervalMs) {
                k8.d_2.b().e(new BackupProgressEvent(photo));
                backupPhotosViewModel.lastRefreshTime = jCurrentTimeMillis;
            }
            // The status is set on every photo, whether or not an event was posted.
            photo.mediaStatus(MediaStatus.BACKING_UP);
            if (photo instanceof Media) {
                // Only Media instances reach resultMessage.
                backupPhotosViewModel.resultMessage.B(photo);
            }
        }
    }

    @Override // com.elnolix.android.files.filejob.FileJobCallback
    public final void onMediaCopied(Photo photo, p_2 serverPath) {
        BackupPhotosViewModel backupPhotosViewModel = this.backupPhotosViewModel;
        synchronized (backupPhotosViewModel.lock) {
            y_2.G0(com.bumptech.glide.c_2.B(backupPhotosViewModel), null, null, new BackupPhotosViewModel$createBackCallback$1$onMediaCopied$1$1(photo, backupPhotosViewModel, serverPath, null), 3);
        }
    }

    @Override // com.elnolix.android.files.filejob.FileJobCallback
    public final void onScanStart() {
        Log.i("BackupPhotosViewModel", "backup onScanStart");
        BackupStatus status = BackupStatus.SCANNING;
        BackupPhotosViewModel backupPhotosViewModel = this.backupPhotosViewModel;
        backupPhotosViewModel.setBackupStatus(status);
        // With no producer-consumer model, a scan only changes the status.
        ProducerConsumerModel producerConsumerModel = backupPhotosViewModel.producerConsumer;
        if (producerConsumerModel != null) {
            // Start the consumer coroutines on a fresh scope
            kotlinx.coroutines.internal.e_2 consumerScope = producerConsumerModel.consumerJob = y_2.s(G_2.a);
            // running is set before either consumer block is started.
            producerConsumerModel.running = true;
            y_2.G0(consumerScope, null, null, new ProducerConsumerModel$startConsumer$1(producerConsumerModel, null), 3);
            // The second block goes on the same scope, read back from the field.
            kotlinx.coroutines.internal.e_2 currentScope = producerConsumerModel.consumerJob;
            if (currentScope != null) {
                y_2.G0(currentScope, null, null, new ProducerConsumerModel$startConsumer$2(producerConsumerModel, null), 3);
            }
        }
    }
}
