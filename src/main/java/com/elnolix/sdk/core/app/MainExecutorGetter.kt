/*
 * Returns an Executor tied to the main thread of AppUtils' Application, so tasks submitted to it
 * run on the UI thread.
 */
package com.elnolix.sdk.core.app

import androidx.core.content.ContextCompat
import app.support2.AppUtils
import java.util.concurrent.Executor

internal object MainExecutorGetter : () -> Executor {
    override fun invoke(): Executor {
        return ContextCompat.getMainExecutor(AppUtils.getApplication())
    }
}
