/*
 * Hosts RecoverByPasswordMainFragment, which PSSDBaseActivity creates and commits in onCreate.
 */
package com.elnolix.app.nfcreader.activity

import android.nfc.NfcAdapter

import com.elnolix.app.nfcreader.fragment.main.RecoverByPasswordMainFragment

class PSSDRecoverByPwdActivity : PSSDBaseActivity<RecoverByPasswordMainFragment>(), NfcAdapter.ReaderCallback {

    override val fragmentClass = RecoverByPasswordMainFragment::class
}
