/*
 * A ViewModel factory whose create method returns whatever the stored producer lambda builds,
 * ignoring the requested class.
 */
package com.elnolix.app.nfcreader.fragment.bottomsheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LazyViewModelFactory<T>(val producer: () -> T) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast is unchecked because of erasure, so a wrong type fails only where the caller
        // uses the result.
        return producer() as T
    }
}
