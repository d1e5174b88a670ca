/*
 * Hosts NfcCardListFragment through PSSDBaseActivity. On each new intent it shows the fragment's
 * bottom scan dialog when org.slf4j.helpers.c_2.h() returns a card.
 */
package com.elnolix.app.nfcreader.activity

import android.content.Intent
import android.nfc.NfcAdapter

import com.elnolix.app.nfcreader.fragment.home.NfcCardListFragment
import com.tencent.mars.xlog.Log

/**
 * @description 密卡列表扫描监听
 */
class NfcCardListActivity : PSSDBaseActivity<NfcCardListFragment>(), NfcAdapter.ReaderCallback {

    override val fragmentClass = NfcCardListFragment::class

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.i("NfcCardListActivity", "onNewIntent")
        // super.onNewIntent has already stored the intent and notified the operate view model.
        // When h() returns null, no dialog is shown.
        fragmentInstance.value.apply {
            val card = org.slf4j.helpers.c_2.h()
            if (card != null) {
                showBottomScanDialog(card,true)
            }
        }
    }
}
