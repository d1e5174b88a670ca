/*
 * Hosts NfcDeletePssdKeyFragment, which PSSDBaseActivity builds and attaches in onCreate.
 */
package com.elnolix.app.nfcreader.activity

import android.nfc.NfcAdapter

import com.elnolix.app.nfcreader.fragment.operate.NfcDeletePssdKeyFragment

class PSSDDeleteActivity : PSSDBaseActivity<NfcDeletePssdKeyFragment>(), NfcAdapter.ReaderCallback {

    override val fragmentClass = NfcDeletePssdKeyFragment::class
}
