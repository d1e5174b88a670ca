/*
 * Registers IUserCenterService with ARouter at /usercenter/app_usercenter; init does nothing with
 * its context, which may be null.
 */
package com.elnolix.app.usercenter.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.elnolix.base.router.service.IUserCenterService

/**
 * User center 实现服务。
 */
@Route(
    path = "/usercenter/app_usercenter",
    name = "用户中心服务"
)
class UserCenterServiceImpl : IUserCenterService {
    override fun init(context: Context?) {

    }
}
