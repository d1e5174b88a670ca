package com.elnolix.app.filemanager.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * @param initializer 注入的Lambda表达式，为Lambda表达式的返回值建立ViewModel，并且作为ViewModelProvider.Factory.create函数的返回。
 */
class FragmentViewModelFactory2(
    private val initializer: () -> Any?
) : ViewModelProvider.Factory {
    /**
     * 展开传进来的Lambda表达式，建立一个ViewModel作为返回。
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(c: Class<T>) = initializer() as T
}
