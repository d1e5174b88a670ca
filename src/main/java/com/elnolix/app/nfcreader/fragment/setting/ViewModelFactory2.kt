/*
 * Each create call runs the given lambda and casts its result to the requested ViewModel type,
 * ignoring modelClass.
 */
package com.elnolix.app.nfcreader.fragment.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactory2(private val factory: () -> Any?) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = factory() as T
}
