package com.elnolix.app.nfcreader.fragment.main

import com.elnolix.app.nfcreader.adapter.NfcOldPasswordPagerAdapter

internal class NfcMainDetailFragment : PSSDOperateBaseFragment() {
    /**
     * The only override: this subclass picks which pager adapter the base fragment shows.
     */
    override fun createPagerAdapter(): i0.g_2 {
        return NfcOldPasswordPagerAdapter(this)
    }
}
