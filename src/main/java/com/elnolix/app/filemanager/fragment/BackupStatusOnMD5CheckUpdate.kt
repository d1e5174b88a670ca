package com.elnolix.app.filemanager.fragment

fun BackupStatusFragment.onMD5CheckUpdate(){
    // Null timers are skipped; the scan timer stops before the check timer is posted.
    scanTimer?.stop()
    // Start the MD5 check timer after its first interval
    checkTimer?.let { it.handler.postDelayed(it.runnable, it.interval) }
}
