/*
 * Supplies the creation extras for fragment-scoped ViewModels.
 */
package com.elnolix.app.album.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * An explicit producer takes priority; next come the owner's default extras, and
 * CreationExtras.Empty if the owner offers no defaults.
 */
internal fun fragmentExtras(
    extrasProducer: (() -> CreationExtras)?,
    owner: Lazy<ViewModelStoreOwner>,
): CreationExtras =
    extrasProducer?.invoke()
        ?: (owner.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
