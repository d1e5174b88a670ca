/*
 * Builds a new ActivityViewModelFactory on each invocation, from whatever the producer returns,
 * null included.
 */
package com.elnolix.app.album.fragment

class ActivityViewModelsDefault2(private val factoryProducer: () -> (() -> Any?)?) :
    () -> ActivityViewModelFactory {
    override fun invoke(): ActivityViewModelFactory {
        // The producer runs here, not when this object is constructed.
        return ActivityViewModelFactory(factoryProducer.invoke())
    }

}
