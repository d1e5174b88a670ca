/*
 * Calls the owner producer again on each invocation and keeps nothing between calls.
 */
package com.elnolix.app.album.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsDefault3(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }

}
