package com.elnolix.app.album.viewmodel;

import androidx.lifecycle.S_2;
import androidx.lifecycle.p0_2;

import com.elnolix.base.bean.Photo;
import com.elnolix.base.enums.AllowedMediaType;
import com.elnolix.base.enums.GroupByType;
import com.tencent.mars.xlog.Log;

/**
 * Each setter logs the new value and then hands it to its field.
 */
public class AlbumBackupViewModel extends p0_2 {
    public final S_2 filterTypeLiveData = new S_2();
    public final S_2 groupByLiveData = new S_2();

    public final void setFilterType(final AllowedMediaType filterType) {
        L5.a_2.k(filterType, "filterType");
        String strD = "AllowedMediaType: " + filterType.name();
        L5.a_2.k(strD, "msg");
        Log.i("AlbumBackupViewModel", strD);
        this.filterTypeLiveData.E(filterType);
    }

    public final void setGroupBy(GroupByType groupByType, Photo photo) {
        L5.a_2.k(groupByType, "groupByType");
        String strD = "GroupByType: " + groupByType.name();
        L5.a_2.k(strD, "msg");
        Log.i("AlbumBackupViewModel", strD);
        // Type and photo travel as one value. The photo may be null.
        this.groupByLiveData.E(new GroupByData(groupByType, photo));
    }
}
