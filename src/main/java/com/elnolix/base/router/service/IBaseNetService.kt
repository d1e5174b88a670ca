/*
 * ARouter provider contract with one Boolean query, isNetworkAvailable, and nothing else.
 */
package com.elnolix.base.router.service

import com.alibaba.android.arouter.facade.template.IProvider

interface IBaseNetService :
    IProvider {

    fun isNetworkAvailable(): Boolean
}
