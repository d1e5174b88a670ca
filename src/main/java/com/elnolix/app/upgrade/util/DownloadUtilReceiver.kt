package com.elnolix.app.upgrade.util

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * onReceive runs on the main thread, so work here must stay short.
 */
class DownloadUtilReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val downloadManager = context.getSystemService(DownloadManager::class.java)
        val query = DownloadManager.Query().setFilterById(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L))
        // The finished download's row, looked up in the system DownloadManager; nothing reads it yet.
        val manager: DownloadManager? = downloadManager
        manager?.query(query)?.close()
    }
}
