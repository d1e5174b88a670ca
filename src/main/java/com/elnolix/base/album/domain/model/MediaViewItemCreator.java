/*
 * Rebuilds a MediaItem.MediaViewItem from a Parcel by reading a string first and then a Media via
 * Media.CREATOR, so the writer must use the same order.
 */
package com.elnolix.base.album.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class MediaViewItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return new MediaItem.MediaViewItem(parcel.readString(), Media.CREATOR.createFromParcel(parcel));
    }

    @Override
    public final Object[] newArray(int i) {
        return new MediaItem.MediaViewItem[i];
    }
}
