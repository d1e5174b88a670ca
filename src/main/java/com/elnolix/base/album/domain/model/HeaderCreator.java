/*
 * Rebuilds a MediaItem.Header from a Parcel by reading key, text, a count and then that many Media
 * entries, in the order they were written.
 */
package com.elnolix.base.album.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class HeaderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String key = parcel.readString();
        String text = parcel.readString();
        int readInt = parcel.readInt();
        // A count of zero gives an empty list, and a negative count makes the ArrayList
        // constructor throw.
        ArrayList mediaList = new ArrayList(readInt);
        for (int i = 0; i != readInt; i++) {
            mediaList.add(Media.CREATOR.createFromParcel(parcel));
        }
        return new MediaItem.Header(key, text, mediaList);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MediaItem.Header[i];
    }
}
