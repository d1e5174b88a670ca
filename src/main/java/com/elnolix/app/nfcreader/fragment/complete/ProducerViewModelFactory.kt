/*
 * Creates a view model by invoking the producer and ignores which class was requested.
 */
package com.elnolix.app.nfcreader.fragment.complete

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ProducerViewModelFactory(private val producer: () -> Any) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return producer.invoke() as T
    }
}
