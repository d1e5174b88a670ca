/*
 * Factory that returns the initializer's result for any requested class; the unchecked cast means
 * a wrong type fails only where it is used.
 */
package com.elnolix.app.filemanager.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FragmentViewModelFactory(
    val initializer: () -> Any?,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return initializer() as T
    }
}
