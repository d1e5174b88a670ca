/*
 * Click handler that passes the wrapped storage item to the fragment's result listener, if one is
 * set, and then closes the fragment; a null wrapper passes null.
 */
package com.elnolix.app.filemanager.fragment

import android.view.View
import com.elnolix.app.filemanager.entity.StorageItemWrapper

internal class ConfirmClickListener(
    private val fragment: SelectStorageFragment,
    private val data: StorageItemWrapper?
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.resultListener?.accept(data?.storageItem)
        fragment.close()
    }
}
