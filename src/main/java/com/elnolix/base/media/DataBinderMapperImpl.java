/*
 * Adds nothing to its parent class; the static block builds an empty SparseIntArray and keeps no
 * reference to it.
 */
package com.elnolix.base.media;

import android.util.SparseIntArray;

import androidx.databinding.e_2;

public class DataBinderMapperImpl extends e_2 {
    public DataBinderMapperImpl() {
    }

    static {
        new SparseIntArray(0);
    }
}
