/*
 * Lets a ViewModelProvider build a view model from a supplied lambda, casting whatever the lambda
 * returns to the requested class without a check.
 */
package com.elnolix.app.nfcreader.fragment.operate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LazyViewModelFactory(private val producer: () -> Any?) : ViewModelProvider.Factory {
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return producer.invoke() as T
  }
}
