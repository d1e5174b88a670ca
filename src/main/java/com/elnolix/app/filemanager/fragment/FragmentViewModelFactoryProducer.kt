/*
 * On each invoke, wraps initializerProducer's result, cast unchecked to a no-argument function, in
 * a new FragmentViewModelFactory.
 */
package com.elnolix.app.filemanager.fragment

class FragmentViewModelFactoryProducer(val initializerProducer: () -> Any?) : () -> FragmentViewModelFactory {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): FragmentViewModelFactory {
        return FragmentViewModelFactory(initializerProducer() as () -> Any?)
    }
}
