/*
 * A distinct AlbumBackupViewModel type with no members of its own, so a ViewModelProvider keeps a
 * separate instance for it.
 */
package com.elnolix.app.album.viewmodel;

public final class VideoAlbumBackupViewModel extends AlbumBackupViewModel {
}
