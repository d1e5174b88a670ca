/*
 * Supplies a function that returns the shared initializer, which constructs FileItemsViewModel.
 */
package com.elnolix.app.album.fragment

import com.elnolix.android.files.viewmodel.FileItemsViewModel

internal object FileItemsViewModelFactory : () -> () -> FileItemsViewModel {

    override fun invoke() = FileItemsViewModelInitializer

}
