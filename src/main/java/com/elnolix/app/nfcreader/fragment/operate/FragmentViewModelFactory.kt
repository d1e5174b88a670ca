/*
 * ViewModelProvider factory whose ViewModel comes from a caller-supplied initializer.
 */
package com.elnolix.app.nfcreader.fragment.operate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * create view model instance
 */
class FragmentViewModelFactory(val initializer: () -> ViewModel) :
    ViewModelProvider.Factory
{

    // modelClass is ignored, and each call runs initializer again.
    override fun <T:ViewModel>create(modelClass: Class<T>): T = initializer() as T
}
