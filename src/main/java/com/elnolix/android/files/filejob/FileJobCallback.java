package com.elnolix.android.files.filejob;

import com.elnolix.base.bean.Photo;

import java.nio.file.Path;
import java.util.List;

/** Receives the progress and the end of a file job, on the job's worker threads. */
public interface FileJobCallback {
    /** The scan of the sources has begun. */
    void onScanStart();

    /** The scan is done and copying begins: fileCount files of totalSize bytes. */
    void onFileJobStart(int fileCount, long totalSize);

    /** transferred of total bytes are copied; currentPath is the target being written. */
    void onFileJobProgress(long transferred, long total, Path currentPath);

    void onFileJobComplete(TransferInfo info);

    /** code: 7 nothing copied, 8 some files failed, 100 other error. */
    void onFileJobFail(int code, TransferInfo info, List successFiles, List failedFiles);

    void onFilenameReceived(String filename);

    /** The copy of photo to target has begun. */
    void onMediaBackedUp(Photo photo, Path target);

    /** photo is copied to target. */
    void onMediaCopied(Photo photo, Path target);
}
