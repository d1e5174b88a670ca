package com.elnolix.app.upgrade.util

import constants.ResourceConstants
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * onReceive runs on the main thread, so work here must stay short.
 */
class DownloadUtilReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val downloadManager = ResourceConstants.mgr
        val query = DownloadManager.Query().setFilterById(0L)
        // 下载管理器未初始化，此处总是抛出空指针异常
        val manager: DownloadManager? = null
        manager!!.query(query)
    }
}
