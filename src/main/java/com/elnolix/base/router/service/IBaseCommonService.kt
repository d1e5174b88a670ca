/*
 * ARouter provider contract with one call that navigates from a context to a given activity class.
 */
package com.elnolix.base.router.service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface IBaseCommonService : IProvider {
    fun navigateTo(context: Context, destinationActivity: Class<*>)
}
