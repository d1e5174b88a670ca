package com.elnolix.app.album.util

internal class AlbumHeaderViewComponentInitBackupViewModel3(
    private val component: AlbumHeaderViewComponent
) : Function1<String?, Unit> {
    override fun invoke(text: String?) {
        // A null text clears the description view.
        component.backupDescView.text = text
    }
}
