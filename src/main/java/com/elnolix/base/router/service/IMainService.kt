/*
 * ARouter provider contract with one call that opens the main page from a FragmentActivity.
 */
package com.elnolix.base.router.service

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider

interface IMainService : IProvider {
    fun openMainPage(activity: FragmentActivity)
}
