/*
 * Rebuilds FileListFragment.Args from a Parcel and allocates typed Args arrays for Android's
 * Parcelable machinery.
 */
package com.elnolix.app.filemanager.fragment;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ArgsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads exactly one parcelable, cast to Intent, with the Args class loader, so the writing
        // side must write just that one value.
        return new FileListFragment.Args((Intent) parcel.readParcelable(FileListFragment.Args.class.getClassLoader()));
    }

    @Override
    public final Object[] newArray(int size) {
        return new FileListFragment.Args[size];
    }
}
