/*
 * File-private function object that looks up IUserCenterService through ServiceRouter each time it
 * is invoked.
 */
package com.elnolix.base.common.util

import com.elnolix.base.router.service.IUserCenterService
import router.ServiceRouter

private object UserCenterServiceProvider : () -> IUserCenterService {
    override operator fun invoke(): IUserCenterService = ServiceRouter.getService(IUserCenterService::class.java)
}
