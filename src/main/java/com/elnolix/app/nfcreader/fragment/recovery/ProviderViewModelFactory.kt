/*
 * Factory that keeps the producer in a field and, for any requested class, calls it anew and casts
 * the result unchecked to that class.
 */
package com.elnolix.app.nfcreader.fragment.recovery

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class ProviderViewModelFactory<VM : ViewModel>(producer: () -> VM) : ViewModelProvider.Factory {
    private val modelProducer: () -> VM = producer

    override fun <T : ViewModel> create(modelClass: Class<T>): T = modelProducer() as T
}
