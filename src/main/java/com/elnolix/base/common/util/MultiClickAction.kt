/*
 * Function object that flushes the xlog buffer and then asks the routed APM service to initialize
 * with the held context.
 */
package com.elnolix.base.common.util

import android.content.Context
import com.elnolix.base.router.service.IBaseApmService
import com.tencent.mars.xlog.Log
import router.ServiceRouter

internal class MultiClickAction(val context: Context) : () -> Unit {
    override fun invoke() {
        Log.appenderFlush()
        ServiceRouter.getInstance().findService(IBaseApmService::class.java).initApm(context)
    }
}
