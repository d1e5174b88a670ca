package com.elnolix.android.files.filejob;

import com.elnolix.base.bean.Photo;

import java.nio.file.Path;

/** A FileJobCallback for the folder backup screen, which names the per-photo events start and finish. */
public interface FileJobListener extends FileJobCallback {
    void onPhotoStart(Photo photo, Path path);

    void onPhotoFinish(Photo photo, Path path);

    void onMD5Check(String fileName);

    @Override
    default void onMediaBackedUp(Photo photo, Path target) {
        onPhotoStart(photo, target);
    }

    @Override
    default void onMediaCopied(Photo photo, Path target) {
        onPhotoFinish(photo, target);
    }

    @Override
    default void onFilenameReceived(String filename) {
    }
}
