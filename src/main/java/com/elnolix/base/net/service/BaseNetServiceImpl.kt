/*
 * Registers the network module's IBaseNetService implementation for ARouter lookup under its route
 * path; init does no work.
 */
package com.elnolix.base.net.service

import android.content.Context

import app.support2.AppUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.elnolix.base.router.service.IBaseNetService

@Route(path = "/baseNet/base_net", name = "网络基础模块")
class BaseNetServiceImpl : IBaseNetService {
    override fun init(context: Context?) {
        // 在这里可以进行网络模块的初始化操作
    }


    /**
     * Returns true only when AppUtils.environment equals "prd"; any other value gives false.
     */
    override fun isNetworkAvailable(): Boolean {
        // 当前是否为生产环境
        return AppUtils.environment == "prd"
    }

}
