/*
 * Registers an ARouter service that builds the mine fragment with an empty argument Bundle and, on
 * logout, blanks the shortcut data stored under the current language tag; init does nothing.
 */
package com.elnolix.app.mine.service

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.elnolix.app.mine.fragment.MineFragment
import com.elnolix.base.router.service.IMineService
import com.elnolix.kernel.util.getLanguageTag
import com.elnolix.sdk.core.util.CoreMmkvHolder

@Route(name = "我的模块服务", path = "/mine/app_mine")
class MineServiceImpl : IMineService {
    override fun init(context: Context?) {
    }

    override fun createMineFragment(): MineFragment {
        val fragment = MineFragment()
        fragment.arguments = Bundle()
        return fragment
    }

    override fun logout() {
        //清除快捷方式数据
        val key = "social_media_shortcuts_data" + getLanguageTag()
        // An empty string is written instead of removing the key, and only the current language's
        // key is touched.
        CoreMmkvHolder.defaultMMKV.encode(key, "")
    }
}
