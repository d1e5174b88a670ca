/*
 * Walks a directory tree for a FileItemsViewModel and gathers matching media files into a
 * caller-supplied list. A directory is skipped whole if ViewClickTracker excludes it or if that
 * check throws. For each file, the visitor first checks whether its coroutine is still active,
 * then skips excluded files and writes back any cached modified time. It then loads a FileItem and
 * keeps it only when it has attributes, is not hidden and has an allowed MIME type. Past 20
 * matches, each new match launches a temporary-files event, and every 100th match posts the count.
 * Failures on single files are logged, and the walk goes on.
 */
package com.elnolix.android.files.viewmodel;

import com.elnolix.android.files.coil.ViewClickTracker;
import com.elnolix.android.files.file.FileItem;
import com.elnolix.base.enums.AllowedMediaType;
import com.elnolix.base.router.service.IMediaService;
import com.tencent.mars.xlog.Log;

import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.BasicFileAttributeView;
import java.nio.file.attribute.FileTime;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import coroutine.CoroutineLauncher;
import router.ServiceRouter;
import kotlin.jvm.internal.Intrinsics;

public final class MediaFileVisitor extends SimpleFileVisitor<Path> {
    public final FileItemsViewModel viewModel;

    /**
     * Keys are path strings and values are millisecond times; a visited file whose path is a key
     * has that time written back as its last-modified time before it is loaded.
     */
    public final Map sortTimeCache;

    /**
     * Its Job is read on every file, so cancelling the coroutine ends the walk at the next file
     * visited.
     */
    public final CoroutineScope scope;

    /**
     * Grows during the walk; the same list reference is passed to each launchPostTmpFilesEvent
     * call and is not copied here.
     */
    public final List results;

    /**
     * Passed with each file's MIME type name to IMediaService.isAllowedMedia to decide whether the
     * file is kept.
     */
    public final AllowedMediaType mediaType;


    public MediaFileVisitor(CoroutineScope scope,
                            Map map,
                            AllowedMediaType allowedMediaType,
                            ArrayList arrayList,
                            FileItemsViewModel fileItemsViewModel) {
        this.scope = scope;
        this.sortTimeCache = map;
        this.mediaType = allowedMediaType;
        this.results = arrayList;
        this.viewModel = fileItemsViewModel;
    }

    @Override
    public final FileVisitResult preVisitDirectory(Path obj, BasicFileAttributes attributes) {
        FileVisitResult fileVisitResult;
        Path path = (Path) obj;
        Intrinsics.checkNotNullParameter(path, "directory");
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        try {
            // An exception from the exclusion check skips that subtree rather than ending the
            // walk.
            fileVisitResult = ViewClickTracker.isExcludedDirectory(path) ? FileVisitResult.SKIP_SUBTREE : FileVisitResult.CONTINUE;
        } catch (Exception e) {
            fileVisitResult = FileVisitResult.SKIP_SUBTREE;
        }
        return fileVisitResult;
    }

    @Override
    public final FileVisitResult visitFile(Path obj, BasicFileAttributes attributes) {
        Path path = (Path) obj;
        Map map = this.sortTimeCache;
        List list = this.results;
        Intrinsics.checkNotNullParameter(path, "file");
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        // If the scope's context has no Job, this is null, and the check below never stops the
        // walk.
        Job job = (Job) this.scope.getCoroutineContext().get(Job.Key);
        // TERMINATE ends the whole tree walk, not just this file.
        FileVisitResult fileVisitResult = FileVisitResult.TERMINATE;
        // Stop walking once the coroutine has been cancelled
        if (job != null && !job.isActive()) {
            return fileVisitResult;
        } else {
            try {
                // Excluded files return CONTINUE, so the walk moves on to the next file.
                if (ViewClickTracker.isExcludedFile(path)) {
                    return FileVisitResult.CONTINUE;
                }
                if (map.containsKey(path.toString())) {
                    Long cachedTime = (Long) map.get(path.toString());
                    // A key that maps to null falls back to the current time. A cached 5000
                    // becomes a FileTime 5000 ms after the epoch.
                    long time = cachedTime != null ? cachedTime.longValue() : System.currentTimeMillis();
                    FileTime lastModifiedTime = FileTime.from(time, TimeUnit.MILLISECONDS);
                    try {
                        LinkOption[] linkOptions = new LinkOption[0];
                        // Null access and creation times leave those times unchanged. A failure is
                        // logged, and the file is still loaded below.
                        Files.getFileAttributeView(path, BasicFileAttributeView.class, linkOptions).setTimes(lastModifiedTime, null, null);
                    } catch (Exception e) {
                        String stackTrace = kotlin.ExceptionsKt.stackTraceToString(e);
                        Intrinsics.checkNotNullParameter("setLastModifiedTime fail: ".concat(stackTrace), "msg");
                        Log.e("FileItemsViewModel", "setLastModifiedTime fail: ".concat(stackTrace));
                    }
                }
                // Loading comes after the time is written, so any attributes read here are read
                // after that change.
                FileItem fileItem = FileItem.load(path);

                String mimeType_eNW6jVU = fileItem.getMimeTypeName();
                                IMediaService iMediaService = (IMediaService) ServiceRouter.getService(IMediaService.class);
                AllowedMediaType allowedMediaType = this.mediaType;
                boolean isAllowed = iMediaService.isAllowedMedia(mimeType_eNW6jVU, allowedMediaType);
                // All three conditions must hold: at least one attribute, not hidden, and a media
                // type allowed for mediaType.
                if (fileItem.getAttributes().size() > 0 && !fileItem.isHidden() && isAllowed) {
                    list.add(fileItem);
                    int size = list.size();
                    FileItemsViewModel fileItemsViewModel = this.viewModel;
                    // The first 20 matches launch no event; the 21st match and every match after
                    // it each launch one, stamped with the current time.
                    if (size > 20) {
                                                long currentTimeMillis = System.currentTimeMillis();
                        FileItemsViewModelPostTmpFilesEventKt.launchPostTmpFilesEvent(fileItemsViewModel, currentTimeMillis, list);
                    }
                    // The count is posted at 100, 200, 300 and so on; a walk that ends at 250
                    // matches leaves 200 as the last count posted here.
                    if (this.results.size() % 100 == 0) {
                        fileItemsViewModel.itemCountLive.postValue(this.results.size());
                    }
                }
            } catch (Exception e) {
                // Any exception while handling this one file is logged, and the method still
                // returns CONTINUE.
                Log.e("FileItemsViewModel", "visitFile fail: ".concat(kotlin.ExceptionsKt.stackTraceToString(e)));
            }
            return FileVisitResult.CONTINUE;
        }
    }

    /**
     * Like the directory check, a failed visit is logged and skipped, so the rest of the walk
     * goes on.
     */
    @Override
    public final FileVisitResult visitFileFailed(Path obj, IOException iOException) throws IOException {
        Path path = (Path) obj;
        Intrinsics.checkNotNullParameter(path, "file");
        Log.e("FileItemsViewModel", "visitFileFailed: " + path + " " + iOException);
        return FileVisitResult.CONTINUE;
    }
}
