/*
 * Registers IUpgradeService with ARouter at /upgrade/app_upgrade; init ignores its nullable
 * context.
 */
package com.elnolix.app.upgrade.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.elnolix.base.router.service.IUpgradeService

@Route(
    path = "/upgrade/app_upgrade",
    name = "app升级服务"
)
class UpgradeAppServiceImpl: IUpgradeService {
    override fun init(context: Context?) {
    }
}
