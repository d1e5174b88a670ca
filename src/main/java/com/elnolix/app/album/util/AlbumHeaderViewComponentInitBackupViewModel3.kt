package com.elnolix.app.album.util

internal class AlbumHeaderViewComponentInitBackupViewModel3(
    private val component: AlbumHeaderViewComponent
) : Function1<String?, Unit> {
    override fun invoke(text: String?) {
        // A null text clears the description view.
        // The speed line shows only while backing up (the progress bar is shown): a speed that
        // arrives after the run leaves the status's own line, such as "Tap to back up".
        if (component.progressBar.visibility == android.view.View.VISIBLE) component.backupDescView.text = text
    }
}
