/*
 * Creates a view model by invoking the supplied lambda, for any requested class.
 */
package com.elnolix.app.nfcreader.fragment.complete

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SupplierViewModelFactory(private val producer: () -> Any) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return producer.invoke() as T
    }
}
