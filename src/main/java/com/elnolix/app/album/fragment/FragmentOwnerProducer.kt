/*
 * Casts a produced object to a ViewModelStoreOwner.
 */
package com.elnolix.app.album.fragment

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Throws ClassCastException when the produced object is not an owner.
 */
internal fun fragmentOwnerProducer(producer: () -> Any): ViewModelStoreOwner = producer() as ViewModelStoreOwner
