/*
 * A singleton function that builds a new PhotoAlbumBackupViewModel each time it is invoked.
 */
package com.elnolix.app.album.fragment

import com.elnolix.app.album.viewmodel.PhotoAlbumBackupViewModel

internal object PhotoAlbumBackupViewModelInitializer : () -> PhotoAlbumBackupViewModel {

    override fun invoke() = PhotoAlbumBackupViewModel()

}
