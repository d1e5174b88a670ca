/*
 * Factory that ignores the requested class and returns the producer's new model, cast unchecked to
 * the requested type.
 */
package com.elnolix.app.nfcreader.fragment.recovery

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class DelegatingViewModelFactory<VM : ViewModel>(private val producer: () -> VM) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = producer() as T
}
