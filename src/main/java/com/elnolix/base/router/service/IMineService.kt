/*
 * ARouter provider contract that builds the MineFragment and exposes a logout call.
 */
package com.elnolix.base.router.service

import com.alibaba.android.arouter.facade.template.IProvider
import com.elnolix.app.mine.fragment.MineFragment

interface IMineService :
    IProvider {
    fun createMineFragment(): MineFragment
    fun logout()
}
