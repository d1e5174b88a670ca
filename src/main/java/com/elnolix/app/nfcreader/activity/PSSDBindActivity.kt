/*
 * Runs the PSSD bind flow by hosting NfcMainListFragment, which PSSDBaseActivity creates and
 * shows.
 */
package com.elnolix.app.nfcreader.activity

import android.nfc.NfcAdapter

import com.elnolix.app.nfcreader.fragment.main.NfcMainListFragment

/**
 * @description PSSD 密雀绑定流程
 */
class PSSDBindActivity : PSSDBaseActivity<NfcMainListFragment>(), NfcAdapter.ReaderCallback {

    override val fragmentClass = NfcMainListFragment::class
}
