/*
 * Holds the media-type filter and the grouping choice shared by the album backup list pages as
 * LiveData. setFilterType and setGroupBy log the new value under the AlbumBackupViewModel tag and
 * store it with setValue. LiveData allows setValue only on the main thread, so both setters must
 * be called there.
 */
package com.elnolix.app.album.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elnolix.base.bean.Photo;
import com.elnolix.base.enums.AllowedMediaType;
import com.elnolix.base.enums.GroupByType;
import com.tencent.mars.xlog.Log;

public class AlbumBackupViewModel extends ViewModel {
    public final MutableLiveData<AllowedMediaType> filterTypeLiveData = new MutableLiveData<>();
    /**
     * Each change is wrapped, together with the photo it belongs to, in a new GroupByData; that
     * photo may be null.
     */
    public final MutableLiveData<GroupByData> groupByLiveData = new MutableLiveData<>();

    public final void setFilterType(final AllowedMediaType filterType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filterType, "filterType");
        String strD = "AllowedMediaType: " + filterType.name();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(strD, "msg");
        Log.i("AlbumBackupViewModel", strD);
        this.filterTypeLiveData.setValue(filterType);
    }

    public final void setGroupBy(GroupByType groupByType, Photo photo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(groupByType, "groupByType");
        String strD = "GroupByType: " + groupByType.name();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(strD, "msg");
        Log.i("AlbumBackupViewModel", strD);
        this.groupByLiveData.setValue(new GroupByData(groupByType, photo));
    }

    /** The names the list pages read the same two values under. */
    public final MutableLiveData<AllowedMediaType> allowedMediaType = this.filterTypeLiveData;
    /**
     * These aliases point to the same LiveData objects, so a value set under one name reaches
     * observers of every name. They must stay after the fields they alias, because Java runs field
     * initializers in textual order and an earlier alias would read null.
     */
    public final MutableLiveData<AllowedMediaType> mediaType = this.filterTypeLiveData;
    public final MutableLiveData<GroupByData> groupByData = this.groupByLiveData;
}
