/*
 * On scan start, logs the event, sets up the scanning view in the lifecycle scope and schedules
 * the scan timer.
 */
package com.elnolix.app.filemanager.fragment

import androidx.lifecycle.lifecycleScope
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.launch

fun BackupStatusFragment.onScanStartUpdate(){
    Log.i("BackupResultFragment", "backup onScanStart")
    lifecycleScope.launch {
        SetScanningUpViewJob(this@onScanStartUpdate).run()
    }
    // The first tick comes one interval later, and nothing is scheduled when scanTimer is null.
    scanTimer?.let { it.handler.postDelayed(it.runnable, it.interval) }
}
