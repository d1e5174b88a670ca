/*
 * Animates the status text as the tip followed by one to three cycling dots.
 */
package com.elnolix.app.filemanager.fragment

class BackupStatusTimerTick(val fragment: BackupStatusFragment, val tip: String): ()->Unit {
    override fun invoke() {
        fragment.dotCount++
        fragment.statusText.text =
            tip + when (fragment.dotCount % 3) {
                0 -> "."
                1 -> ".."
                else -> "..."
            }
    }
}
