/*
 * Supplies the CreationExtras for a ViewModel lookup. It uses the result of extrasProducer when
 * one is given, otherwise the owner's default extras when the owner has a default factory,
 * otherwise CreationExtras.Empty. Reading ownerDelegate.value initializes the lazy owner.
 */
package com.elnolix.app.filemanager.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducer(val extrasProducer: (() -> CreationExtras)?, val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
