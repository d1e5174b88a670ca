package com.elnolix.app.nfcreader.fragment.bottomsheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Same as the lazy factory, except that the producer here must return a ViewModel, so a wrong
 * producer fails at compile time.
 */
class ProducerViewModelFactory<T : ViewModel>(private val producer: () -> T) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return producer() as T
    }
}
