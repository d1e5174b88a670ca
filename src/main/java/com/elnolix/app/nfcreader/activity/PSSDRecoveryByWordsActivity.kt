/*
 * Runs the recovery-words restore flow by hosting RecoverByRecoveryKeyMainFragment, which
 * PSSDBaseActivity creates and commits.
 */
package com.elnolix.app.nfcreader.activity

import android.nfc.NfcAdapter

import com.elnolix.app.nfcreader.fragment.main.RecoverByRecoveryKeyMainFragment

/**
 * @description 密雀 助记词恢复流程
 */
class PSSDRecoveryByWordsActivity : PSSDBaseActivity<RecoverByRecoveryKeyMainFragment>(), NfcAdapter.ReaderCallback {

    override val fragmentClass = RecoverByRecoveryKeyMainFragment::class
}
