/*
 * Passes each progress value to the header ProgressBar, which clamps it to its range.
 */
package com.elnolix.app.album.util

internal class AlbumHeaderViewComponentInitBackupViewModel4(
    private val component: AlbumHeaderViewComponent
) : Function1<Int, Unit> {
    override fun invoke(progress: Int) {
        component.progressBar.progress = progress
    }
}
