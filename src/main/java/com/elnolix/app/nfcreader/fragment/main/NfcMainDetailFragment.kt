/*
 * Reuses the shared operate-screen base and only supplies NfcOldPasswordPagerAdapter as the
 * pager's page source.
 */
package com.elnolix.app.nfcreader.fragment.main

import com.elnolix.app.nfcreader.adapter.NfcOldPasswordPagerAdapter

class NfcMainDetailFragment : PSSDOperateBaseFragment() {
    override fun createPagerAdapter(): androidx.viewpager2.adapter.FragmentStateAdapter {
        return NfcOldPasswordPagerAdapter(this)
    }
}
