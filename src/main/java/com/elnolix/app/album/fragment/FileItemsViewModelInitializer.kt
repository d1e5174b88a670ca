/*
 * A singleton function that builds a new FileItemsViewModel on each call.
 */
package com.elnolix.app.album.fragment

import com.elnolix.android.files.viewmodel.FileItemsViewModel

internal object FileItemsViewModelInitializer : () -> FileItemsViewModel {

    override fun invoke() = FileItemsViewModel()

}
