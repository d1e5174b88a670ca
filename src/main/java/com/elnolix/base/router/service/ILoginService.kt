package com.elnolix.base.router.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 路由服务：登录模块
 */
interface ILoginService :
    IProvider {

}
