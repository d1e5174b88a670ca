/*
 * create ignores modelClass and returns whatever initializer produces, cast to the requested
 * ViewModel type without a check.
 */
package com.elnolix.app.nfcreader.fragment.complete

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class InvokeViewModelFactory<T>(
    private val initializer: () -> T
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return this.initializer() as T
    }
}
