package com.elnolix.android.files.viewmodel;

import com.bumptech.glide.c_2;
import com.elnolix.android.files.coil.ViewClickTracker;
import com.elnolix.android.files.file.FileItem;
import com.elnolix.base.enums.AllowedMediaType;
import com.elnolix.base.router.service.IMediaService;
import com.tencent.mars.xlog.Log;

import fileattr.FileAttributeSet;
import fileattr.FileTimesView;
import fileattr.FileTimestamp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import java8.nio.file.FileVisitResult;
import java8.nio.file.LinkOption;
import java8.nio.file.Path;
import java8.nio.file.SimpleFileVisitor;
import java8.nio.file.n_2;

import kotlinx.coroutines.G_2;
import kotlinx.coroutines.Z_2;
import kotlinx.coroutines.u_2;
import kotlinx.coroutines.w_2;

import coroutine.CoroutineLauncher;
import livedata.LiveDataUtils;
import routing.ServiceRouter;
import intrinsics.KotlinIntrinsics;

/**
 * Walks a file tree and collects into results the FileItems that pass the media filter. Excluded
 * directories and files are skipped. For paths that are keys in sortTimeCache, it writes the
 * cached time back as the last-modified time.
 */
public final class MediaFileVisitor extends SimpleFileVisitor {
    public final FileItemsViewModel viewModel;

    public final Map sortTimeCache;

    public final w_2 scope;

    public final List results;

    public final AllowedMediaType mediaType;


    /**
     * results is the caller's list and is filled in place. The same list object is handed to the
     * view model while the walk is still running, so partial results are visible there.
     */
    public MediaFileVisitor(w_2 scope,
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
    public final FileVisitResult preVisitDirectory(Object obj, FileAttributeSet attributes) {
        FileVisitResult fileVisitResult;
        Path path = (Path) obj;
        KotlinIntrinsics.checkNotNullParameter(path, "directory");
        KotlinIntrinsics.checkNotNullParameter(attributes, "attributes");
        try {
            // Any exception from the exclusion check skips that subtree instead of aborting the
            // whole walk.
            fileVisitResult = ViewClickTracker.isExcludedDirectory(path) ? FileVisitResult.SKIP_SUBTREE : FileVisitResult.CONTINUE;
        } catch (Exception e) {
            fileVisitResult = FileVisitResult.SKIP_SUBTREE;
        }
        return fileVisitResult;
    }

    @Override
    public final FileVisitResult visitFile(Object obj, FileAttributeSet attributes) {
        Path path = (Path) obj;
        Map map = this.sortTimeCache;
        List list = this.results;
        KotlinIntrinsics.checkNotNullParameter(path, "file");
        KotlinIntrinsics.checkNotNullParameter(attributes, "attributes");
        Z_2 job = (Z_2) this.scope.h().get(u_2.b);
        FileVisitResult fileVisitResult = FileVisitResult.TERMINATE;
        // Stop walking once the coroutine has been cancelled
        if (job != null && !job.a()) {
            return fileVisitResult;
        } else {
            try {
                if (ViewClickTracker.isExcludedFile(path)) {
                    return FileVisitResult.CONTINUE;
                }
                // The cache is keyed by the path string. A stored null falls back to the current
                // time. If writing the time fails, the failure is only logged and the file is
                // still examined.
                if (map.containsKey(path.toString())) {
                    Long cachedTime = (Long) map.get(path.toString());
                    long time = cachedTime != null ? cachedTime.longValue() : System.currentTimeMillis();
                    FileTimestamp lastModifiedTime = new FileTimestamp(time, TimeUnit.MILLISECONDS, null);
                    try {
                        LinkOption[] linkOptions = new LinkOption[0];
                        ((FileTimesView) n_2.b(path).i(path, linkOptions)).setTimes(lastModifiedTime, null, null);
                    } catch (Exception e) {
                        String stackTrace = kotlin.a_2.d(e);
                        KotlinIntrinsics.checkNotNullParameter("setLastModifiedTime fail: ".concat(stackTrace), "msg");
                        Log.e("FileItemsViewModel", "setLastModifiedTime fail: ".concat(stackTrace));
                    }
                }
                FileItem fileItem = LiveDataUtils.toFileItem(path);

                String mimeType_eNW6jVU = fileItem.getMimeType_eNW6jVU();
                ServiceRouter.getInstance().getClass();
                IMediaService iMediaService = (IMediaService) ServiceRouter.getService(IMediaService.class);
                AllowedMediaType allowedMediaType = this.mediaType;
                boolean isAllowed = iMediaService.isAllowedMedia(mimeType_eNW6jVU, allowedMediaType);
                // A file is kept only when it has at least one attribute, is not hidden and its
                // MIME type is allowed for mediaType.
                if (fileItem.getAttributes().size() > 0 && !fileItem.isHidden() && isAllowed) {
                    list.add(fileItem);
                    int size = list.size();
                    FileItemsViewModel fileItemsViewModel = this.viewModel;
                    // Once more than 20 items are collected, every further match launches another
                    // postTmpFilesEvent with the whole shared list. This happens for item 21, 22
                    // and onward, not just once.
                    if (size > 20) {
                        fileItemsViewModel.getClass();
                        long currentTimeMillis = System.currentTimeMillis();
                        CoroutineLauncher.launch(c_2.B(fileItemsViewModel), G_2.b, null, new FileItemsViewModel$postTmpFilesEvent$1(fileItemsViewModel, currentTimeMillis, list, null), 2);
                    }
                    // The count is published only on multiples of 100 (100, 200, …). In between,
                    // the published value trails the list size.
                    if (this.results.size() % 100 == 0) {
                        fileItemsViewModel.itemCountLive.B(this.results.size());
                    }
                }
            } catch (Exception e) {
            }
            // Also reached after any exception above, so one bad file drops only that file and the
            // walk goes on.
            return FileVisitResult.CONTINUE;
        }
    }

    /**
     * Unlike the directory check, a failed visit rethrows the IOException, which ends the entire
     * walk.
     */
    @Override
    public final FileVisitResult visitFileFailed(Object obj, IOException iOException) throws IOException {
        Path path = (Path) obj;
        KotlinIntrinsics.checkNotNullParameter(path, "file");
        throw iOException;
    }
}
