/*
 * Subclasses e_2; its static block builds an empty SparseIntArray and keeps no reference to it.
 */
package com.elnolix.app.filemanager;

import android.util.SparseIntArray;

import androidx.databinding.e_2;

public class DataBinderMapperImpl extends e_2 {
    static {
        new SparseIntArray(0);
    }
}
