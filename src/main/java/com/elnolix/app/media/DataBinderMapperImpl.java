/*
 * Subclass of e_2 with an empty constructor and no members of its own.
 */
package com.elnolix.app.media;

import android.util.SparseIntArray;

import androidx.databinding.e_2;

public class DataBinderMapperImpl extends e_2 {
    public DataBinderMapperImpl() {
    }

    static {
        new SparseIntArray(0);
    }
}
