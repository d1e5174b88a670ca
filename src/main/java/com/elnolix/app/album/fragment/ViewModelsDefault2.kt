/*
 * Builds a new FragmentViewModelFactory each time from the producer's result, which may be null.
 */
package com.elnolix.app.album.fragment

class ViewModelsDefault2(private val factoryProducer: () -> (() -> Any?)?) :
    () -> FragmentViewModelFactory {
    override fun invoke(): FragmentViewModelFactory {
        return FragmentViewModelFactory(factoryProducer.invoke())
    }

}
