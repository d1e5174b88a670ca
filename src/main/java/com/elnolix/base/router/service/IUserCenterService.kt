/*
 * Marker ARouter provider interface that declares no methods of its own.
 */
package com.elnolix.base.router.service

import com.alibaba.android.arouter.facade.template.IProvider

interface IUserCenterService :
    IProvider {

}
