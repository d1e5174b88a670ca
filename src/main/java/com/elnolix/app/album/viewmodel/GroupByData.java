/*
 * A value pairing a grouping type with the photo it applies to, passed through the backup view
 * model's LiveData. Equality and hashing cover both fields, and the photo may be null.
 */
package com.elnolix.app.album.viewmodel;

import com.elnolix.base.bean.Photo;
import com.elnolix.base.enums.GroupByType;

public final class GroupByData {
    public final GroupByType groupBy;

    public final Photo photo;

    public GroupByData(GroupByType groupBy, Photo photo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(groupBy, "groupBy");
        this.groupBy = groupBy;
        this.photo = photo;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GroupByData)) {
            return false;
        }
        GroupByData groupByData = (GroupByData) other;
        return this.groupBy == groupByData.groupBy && kotlin.jvm.internal.Intrinsics.areEqual(this.photo, groupByData.photo);
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination; a null photo adds 0, so two values with the
        // same groupBy and null photos hash alike.
        int iHashCode = this.groupBy.hashCode() * 31;
        Photo photo = this.photo;
        return iHashCode + (photo == null ? 0 : photo.hashCode());
    }

    @Override
    public final String toString() {
        return "QuitYearData(groupBy=" + this.groupBy + ", photo=" + this.photo + ")";
    }
}
