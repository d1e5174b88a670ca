/*
 * A suspending wrapper that runs SetScanningUpViewBody on Dispatchers.Main. It skips the switch
 * when the fragment is already detached, and the body checks isAdded again.
 */
package com.elnolix.app.filemanager.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SetScanningUpViewJob(
    private val fragment: BackupStatusFragment
) {
    suspend fun run() {
        if (!fragment.isAdded) {
            return
        }
        // Views are updated on the main thread
        withContext(Dispatchers.Main) {
            SetScanningUpViewBody(fragment).run()
        }
    }
}
