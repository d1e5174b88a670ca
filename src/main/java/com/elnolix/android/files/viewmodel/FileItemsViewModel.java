/*
 * Holds the lists a file browser shows, plus the item count, in LiveData that background threads
 * can post to. loadMediaFiles cancels any earlier directory walk, starts a new one through
 * launchGetMediaFiles and keeps its Job. If the root is not accessible, it instead publishes an
 * empty list and a count of 0 and leaves media mode. setFileItems and removeMediaFiles both post
 * under lock, so each list goes out together with its size. isMediaMode decides which list
 * getCurrentItems reads and whether removeMediaFiles reposts the media list.
 */
package com.elnolix.android.files.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elnolix.android.files.coil.ViewClickTracker;
import com.elnolix.android.files.file.FileItem;
import com.elnolix.base.enums.AllowedMediaType;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

import java.nio.file.Path;
import java.util.Collections;

import kotlin.collections.EmptyList;
import kotlin.ExceptionsKt;

import kotlinx.coroutines.Job;

import coroutine.CoroutineLauncher;
import kotlin.jvm.internal.Intrinsics;

public final class FileItemsViewModel extends ViewModel {
    /**
     * Guards posting fileItemsLive and itemCountLive together, so a removal cannot interleave with
     * another setFileItems and publish a count that belongs to a different list.
     */
    public final Object lock = new Object();
    public final MutableLiveData<List<FileItem>> fileItemsLive = new MutableLiveData<>();

    public final MutableLiveData<List<FileItem>> mediaFilesLive = new MutableLiveData<>();

    /**
     * Set to the list size by setFileItems and to 0 for an inaccessible root; MediaFileVisitor
     * also posts the running match count here every 100 matches during a walk.
     */
    public final MutableLiveData<Integer> itemCountLive = new MutableLiveData<>();

    public final MutableLiveData<Boolean> tmpFilesLive = new MutableLiveData<>();

    /**
     * Starts true and is cleared only when loadMediaFiles meets an inaccessible root.
     */
    public boolean isMediaMode = true;

    /**
     * Receives every item passed to removeMediaFiles while in media mode; it is a plain append, so
     * an item removed twice appears twice.
     */
    public final ArrayList<FileItem> cachedItems = new ArrayList<>();

    public final Object removeLock = new Object();

    /**
     * Null until the first accessible load; it is kept so the next load can cancel the walk still
     * running.
     */
    public Job job;

    public long lastSortTime;

    public final List<FileItem> getCurrentItems() {
        // getValue gives the last value set on the main thread, so it is null before anything is
        // posted and may lag behind a postValue made from a background thread.
        return this.isMediaMode ? (List) this.mediaFilesLive.getValue() : (List) this.fileItemsLive.getValue();
    }

    public final void loadMediaFiles(Path root, AllowedMediaType filterType, LinkedHashMap sortTimeCache) {
        Intrinsics.checkNotNullParameter(filterType, "filterType");
        Intrinsics.checkNotNullParameter(sortTimeCache, "sortTimeCache");
        // An inaccessible root returns before the job is touched, so getCurrentItems then reads
        // the empty fileItemsLive.
        if (!ViewClickTracker.isAccessible(root)) {
            this.itemCountLive.postValue(0);
            this.isMediaMode = false;
            setFileItems(EmptyList.INSTANCE);
            return;
        }

        Job previousJob = this.job;
        // MediaFileVisitor checks its coroutine Job on every file and ends the walk once that Job
        // is inactive, so cancelling here stops the old walk at its next file.
        if (previousJob != null) {
            previousJob.cancel(null);
        }

        this.job = FileItemsViewModelGetMediaFilesKt.launchGetMediaFiles(this, root, sortTimeCache, filterType);
    }

    public final void setFileItems(List<FileItem> fileItems) {
        Intrinsics.checkNotNullParameter(fileItems, "fileItems");
        synchronized (this.lock) {
            // postValue hands the value to the main thread, so this method can be called from the
            // walk's background thread.
            this.fileItemsLive.postValue(fileItems);

            this.itemCountLive.postValue(fileItems.size());

            String str = "getFileItems size: " + fileItems.size();
            Intrinsics.checkNotNullParameter(str, "msg");
            Log.i("FileItemsViewModel", str);
        }
    }

    public final void removeMediaFiles(List fileItems) {
        ArrayList arrayList;
        Collection arrayList2;
        Intrinsics.checkNotNullParameter(fileItems, "fileItems");
        int i = 1;
        // Removed items are recorded before the lock is taken, and only in media mode.
        if (this.isMediaMode) {
            this.cachedItems.addAll(fileItems);
        }

        synchronized (this.lock) {
            long currentTimeMillis = System.currentTimeMillis();
            // Both lists are copied, so the lists observers already hold are never changed in
            // place; a list that was never set stays null here.
            List list = (List) this.fileItemsLive.getValue();
            ArrayList arrayList6 = null;
            if (list != null) {
                arrayList = new ArrayList(list);
            } else {
                arrayList = null;
            }
            List list2 = (List) this.mediaFilesLive.getValue();
            if (list2 != null) {
                arrayList2 = new ArrayList(list2);
            } else {
                arrayList2 = null;
            }

            FileItem[] array = (FileItem[]) fileItems.toArray(new FileItem[0]);
            Object[] elements = Arrays.copyOf(array, array.length);
            Intrinsics.checkNotNullParameter(elements, "elements");
            // Capacity is twice the number of items: for 10 items it is 20, which at the default
            // 0.75 load factor holds 15 entries without rehashing. Membership uses FileItem's
            // equals and hashCode.
            HashSet hashSet = new HashSet(elements.length * 2);
            Collections.addAll(hashSet, elements);

            if (arrayList2 != null) {
                try {
                    // Example: a media list of 5 items with 2 of them passed in becomes a list of
                    // 3.
                    arrayList2.removeIf(hashSet::contains);
                    // Only a running walk shows the media list; after it, fileItemsLive is the list.
                    if (this.isMediaMode) {
                        this.mediaFilesLive.postValue((List) arrayList2);
                    }
                } catch (Exception e) {
                    Log.d("FileItemsViewModel", ExceptionsKt.stackTraceToString(e));
                }
            }

            try {
                if (arrayList != null) {
                    arrayList.removeIf(hashSet::contains);
                }
                if (arrayList != null) {
                    arrayList6 = arrayList;
                }
                // A file list that was never set becomes an empty list, so setFileItems still
                // posts a list and a count of 0.
                if (arrayList6 == null) {
                    arrayList6 = new ArrayList();
                }
                // setFileItems locks the same monitor again; Java monitors are reentrant, so this
                // nested entry does not block.
                setFileItems(arrayList6);
            } catch (Exception e) {
                Log.d("FileItemsViewModel", ExceptionsKt.stackTraceToString(e));
            }

            // Elapsed milliseconds from entering the lock to here, which includes both copies and
            // both removals.
            String str = "removeMediaFiles cost: " + (System.currentTimeMillis() - currentTimeMillis);
            Intrinsics.checkNotNullParameter(str, "msg");
            Log.d("FileItemsViewModel", str);

        }
    }
}
