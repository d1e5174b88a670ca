/*
 * Extends e_2 with a no-argument constructor; its static initializer creates an empty,
 * zero-capacity SparseIntArray.
 */
package com.elnolix.base.backup;

import android.util.SparseIntArray;

import androidx.databinding.e_2;

public class DataBinderMapperImpl extends e_2 {

    static {
        new SparseIntArray(0);
    }

    public DataBinderMapperImpl() {
    }



}
