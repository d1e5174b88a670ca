package com.elnolix.android.files.viewmodel;

import androidx.lifecycle.S_2;
import androidx.lifecycle.p0_2;

import com.bumptech.glide.c_2;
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

import java8.nio.file.Path;

import kotlin.collections.EmptyList;
import kotlin.collections.i_2;
import kotlin.collections.o_2;

import kotlinx.coroutines.G_2;
import kotlinx.coroutines.g0_2;
import kotlinx.coroutines.o0_2;

import coroutine.CoroutineLauncher;
import intrinsics.KotlinIntrinsics;

/**
 * Holds two lists, plain file items and media files. isMediaMode picks which one getCurrentItems
 * returns.
 */
public final class FileItemsViewModel extends p0_2 {
    public final Object lock = new Object();
    public final S_2 fileItemsLive = new S_2();

    public final S_2 mediaFilesLive = new S_2();

    public final S_2 itemCountLive = new S_2();

    public final S_2 tmpFilesLive = new S_2();

    public boolean isMediaMode = true;

    public final ArrayList cachedItems = new ArrayList();

    public final Object removeLock = new Object();

    public o0_2 job;

    public long lastSortTime;

    /**
     * Returns null when the selected list has never been set.
     */
    public final List getCurrentItems() {
        return this.isMediaMode ? (List) this.mediaFilesLive.h() : (List) this.fileItemsLive.h();
    }

    /**
     * For an inaccessible root, no walk starts: the count becomes 0, media mode is switched off
     * and an empty file list is published.
     */
    public final void loadMediaFiles(Path root, AllowedMediaType filterType, LinkedHashMap sortTimeCache) {
        KotlinIntrinsics.checkNotNullParameter(filterType, "filterType");
        KotlinIntrinsics.checkNotNullParameter(sortTimeCache, "sortTimeCache");
        if (!ViewClickTracker.isAccessible(root)) {
            this.itemCountLive.B(0);
            this.isMediaMode = false;
            setFileItems(EmptyList.INSTANCE);
            return;
        }

        g0_2 previousJob = this.job;
        if (previousJob != null) {
            previousJob.b(null);
        }

        // job always holds only the most recent load. The previous one is passed to b(null) before
        // being replaced.
        this.job = CoroutineLauncher.launch(c_2.B(this), G_2.b, null, new FileItemsViewModel$getMediaFiles$1(this, root, sortTimeCache, filterType, null), 2);
    }

    /**
     * The list and its size are set under the same lock, so a reader never pairs a new list with
     * an old count.
     */
    public final void setFileItems(List fileItems) {
        KotlinIntrinsics.checkNotNullParameter(fileItems, "fileItems");
        synchronized (this.lock) {
            this.fileItemsLive.B(fileItems);

            this.itemCountLive.B(fileItems.size());

            String str = "getFileItems size: " + fileItems.size();
            KotlinIntrinsics.checkNotNullParameter(str, "msg");
            Log.i("FileItemsViewModel", str);
        }
    }

    /**
     * In media mode, removed items are also appended to cachedItems. This happens before and
     * outside the lock.
     */
    public final void removeMediaFiles(List fileItems) {
        ArrayList arrayList;
        Collection arrayList2;
        KotlinIntrinsics.checkNotNullParameter(fileItems, "fileItems");
        int i = 1;
        if (this.isMediaMode) {
            this.cachedItems.addAll(fileItems);
        }

        synchronized (this.lock) {
            long currentTimeMillis = System.currentTimeMillis();
            List list = (List) this.fileItemsLive.h();
            ArrayList arrayList6 = null;
            if (list != null) {
                arrayList = o_2.p1(list);
            } else {
                arrayList = null;
            }
            List list2 = (List) this.mediaFilesLive.h();
            if (list2 != null) {
                arrayList2 = o_2.p1(list2);
            } else {
                arrayList2 = null;
            }

            FileItem[] array = (FileItem[]) fileItems.toArray(new FileItem[0]);
            Object[] elements = Arrays.copyOf(array, array.length);
            KotlinIntrinsics.checkNotNullParameter(elements, "elements");
            // Removal tests become hash lookups, so matching depends on FileItem equals and
            // hashCode. Duplicate inputs collapse into one entry.
            HashSet hashSet = new HashSet(CoroutineLauncher.mapCapacity(elements.length));
            i_2.l0(hashSet, elements);

            if (arrayList2 != null) {
                try {
                    FileItemsViewModel$removeMediaFiles$1$1 predicate = new FileItemsViewModel$removeMediaFiles$1$1(hashSet);
                    arrayList2.removeIf(new com.elnolix.android.files.theme.night.FunctionPredicate(predicate, i));
                } catch (Exception e) {
                    Log.d("FileItemsViewModel", kotlin.a_2.d(e));
                }
            }

            try {
                if (arrayList != null) {
                    FileItemsViewModel$removeMediaFiles$1$2 predicate2 = new FileItemsViewModel$removeMediaFiles$1$2(hashSet);
                    arrayList.removeIf(new com.elnolix.android.files.theme.night.FunctionPredicate(predicate2, 2));
                }
                if (arrayList != null) {
                    arrayList6 = arrayList;
                }
                // If fileItemsLive was unset, an empty list is published and the count becomes 0.
                if (arrayList6 == null) {
                    arrayList6 = new ArrayList();
                }
                // setFileItems takes lock again. Java monitors are reentrant, so this nested call
                // does not block.
                setFileItems(arrayList6);
            } catch (Exception e) {
                Log.d("FileItemsViewModel", kotlin.a_2.d(e));
            }

            String str = "removeMediaFiles cost: " + (System.currentTimeMillis() - currentTimeMillis);
            KotlinIntrinsics.checkNotNullParameter(str, "msg");
            Log.d("FileItemsViewModel", str);

        }
    }
}
