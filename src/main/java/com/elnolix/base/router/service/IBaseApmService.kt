/*
 * ARouter provider contract with a single initApm call that takes a Context.
 */
package com.elnolix.base.router.service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface IBaseApmService :
    IProvider {
    fun initApm(context: Context)
}
