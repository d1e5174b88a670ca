/*
 * Router service registered at "/common/base_common": init does nothing, and navigateTo starts
 * DevelopToolActivity from an intent built by ActivityIntentFactory with the target class.
 */
package com.elnolix.base.common.service

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.elnolix.base.apm.ActivityIntentFactory
import com.elnolix.base.common.activity.DevelopToolActivity
import com.elnolix.base.router.service.IBaseCommonService

@Route(path = "/common/base_common", name = "base公共模块路由")
class BaseCommonServiceImpl : IBaseCommonService{
    override fun init(context: Context?) {

    }

    override fun navigateTo(context: Context, target: Class<*>) {
        // FLAG_ACTIVITY_NEW_TASK lets this start an activity from a context that is not an
        // Activity.
        context.startActivity(ActivityIntentFactory.createIntent(context, DevelopToolActivity::class.java, target, null, Intent.FLAG_ACTIVITY_NEW_TASK))
    }

}
