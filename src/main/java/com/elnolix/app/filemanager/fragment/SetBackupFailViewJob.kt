/*
 * A suspending wrapper that applies SetBackupFailViewBody for failCode and checkMD5Fail on
 * Dispatchers.Main, so callers may run it from any coroutine dispatcher.
 */
package com.elnolix.app.filemanager.fragment

import java.nio.file.Path
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SetBackupFailViewJob(
    private val fragment: BackupStatusFragment,
    private val failCode: Int,
    private val checkMD5Fail: List<Path>
) {
    suspend fun run() {
        // The early isAdded check skips the dispatch entirely; the body checks again because the
        // fragment may detach before the main thread runs it.
        if (!fragment.isAdded) {
            return
        }
        // Views are updated on the main thread
        withContext(Dispatchers.Main) {
            SetBackupFailViewBody(fragment, failCode, checkMD5Fail).run()
        }
    }
}
