/*
 * Returns whatever the stored producer lambda creates and ignores modelClass, so the caller alone
 * decides which ViewModel instance is served.
 */
package com.elnolix.app.nfcreader.fragment.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class MainViewModelFactory(
    private val viewModelProducer: () -> ViewModel?
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return viewModelProducer() as T
    }
}
