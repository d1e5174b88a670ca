/*
 * Moves the scan-start event onto the main thread, and ignores it once the fragment is detached.
 */
package com.elnolix.app.filemanager.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BackupStatusFragment.onScanStart() {
    if (isAdded){
        withContext(Dispatchers.Main){
            onScanStartUpdate()
        }
    }
}
