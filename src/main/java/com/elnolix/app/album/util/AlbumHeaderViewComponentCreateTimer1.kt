/*
 * Advances the shared component.backupState and shows tip plus dots: states 1, 2 and 3 give "..",
 * "..." and ".", then repeat.
 */
package com.elnolix.app.album.util

internal class AlbumHeaderViewComponentCreateTimer1(
    private val component: AlbumHeaderViewComponent,
    private val tip: String
) : Function0<Unit> {
    override fun invoke() {
        component.backupState++
        val c = when (component.backupState % 3) {
            0 -> "."
            1 -> ".."
            else -> "..."
        }
        component.backupDescView.text = "$tip$c"
    }
}
