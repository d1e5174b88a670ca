/*
 * Subclass of e_2 whose only code allocates an empty SparseIntArray at class load.
 */
package com.elnolix.app.usercenter;

import android.util.SparseIntArray;

import androidx.databinding.e_2;

public class DataBinderMapperImpl extends e_2 {
    static {
        new SparseIntArray(0);
    }
}
