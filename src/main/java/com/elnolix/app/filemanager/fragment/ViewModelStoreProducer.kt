/*
 * Returns the ViewModelStore of the lazily resolved owner, which forces ownerDelegate to
 * initialize on the first invoke.
 */
package com.elnolix.app.filemanager.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
