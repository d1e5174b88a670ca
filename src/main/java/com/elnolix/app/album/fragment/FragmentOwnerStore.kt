/*
 * Reads the ViewModelStore from a lazily supplied owner.
 */
package com.elnolix.app.album.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Reading value forces the lazy owner to initialize.
 */
internal fun fragmentOwnerStore(owner: Lazy<ViewModelStoreOwner>): ViewModelStore = owner.value.viewModelStore
