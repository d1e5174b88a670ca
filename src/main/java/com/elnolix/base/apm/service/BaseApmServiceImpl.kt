/*
 * Registers this IBaseApmService implementation with ARouter at /apm/base_apm. init is a no-op,
 * and initApm fetches IBaseCommonService from ServiceRouter and asks it to navigate to
 * DevelopToolKitFragment from the given context.
 */
package com.elnolix.base.apm.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.elnolix.base.apm.fragment.DevelopToolKitFragment
import com.elnolix.base.router.service.IBaseApmService
import com.elnolix.base.router.service.IBaseCommonService
import router.ServiceRouter

@Route(path = "/apm/base_apm", name = "apm模块路由")
class BaseApmServiceImpl : IBaseApmService {

    override fun init(context: Context?) {
    }

    override fun initApm(context: Context) {
        ServiceRouter.getInstance().getService(IBaseCommonService::class.java).navigateTo(
            context,
            DevelopToolKitFragment::class.java
        )
    }
}
