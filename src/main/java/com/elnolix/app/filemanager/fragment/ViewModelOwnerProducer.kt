/*
 * Returns the result of ownerProducer cast to ViewModelStoreOwner; this hard cast throws when the
 * result is null or of another type.
 */
package com.elnolix.app.filemanager.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
