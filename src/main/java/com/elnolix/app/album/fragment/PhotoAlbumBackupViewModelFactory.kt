/*
 * Supplies a function that returns the shared initializer, which constructs
 * PhotoAlbumBackupViewModel.
 */
package com.elnolix.app.album.fragment

import com.elnolix.app.album.viewmodel.PhotoAlbumBackupViewModel

internal object PhotoAlbumBackupViewModelFactory : () -> () -> PhotoAlbumBackupViewModel {

    override fun invoke() = PhotoAlbumBackupViewModelInitializer

}
