/*
 * Initializes CoroutineLauncher, marks it initialized, then queues a NotificationTask with
 * argument 0 on the shared AsyncTask pool.
 */
package com.elnolix.android.files.app

import android.os.AsyncTask
import common.CoroutineLauncher
import notification.NotificationTask

internal fun initializeFileSystemProviders() {
    CoroutineLauncher.initialize()
    CoroutineLauncher.initialized=true
    AsyncTask.THREAD_POOL_EXECUTOR.execute(NotificationTask(0))
}
