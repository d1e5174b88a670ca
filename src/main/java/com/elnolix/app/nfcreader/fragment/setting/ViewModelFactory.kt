/*
 * Lets a ViewModelProvider build a ViewModel from a supplied lambda, so the ViewModel can take
 * constructor arguments.
 */
package com.elnolix.app.nfcreader.fragment.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 通用 ViewModel 工厂，用于通过 lambda 传递依赖。
 */
internal class ViewModelFactory(private val factory: () -> Any?) : ViewModelProvider.Factory {
    /**
     * The modelClass argument is never consulted; the result is cast to T unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = factory() as T
}
