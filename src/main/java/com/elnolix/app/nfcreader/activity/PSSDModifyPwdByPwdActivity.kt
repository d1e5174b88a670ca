/*
 * Hosts NfcMainDetailFragment for the password-change flow and copies the card passed in the
 * intent into an NfcCardViewModel scoped to this activity.
 */
package com.elnolix.app.nfcreader.activity

import android.nfc.NfcAdapter
import android.os.Bundle

import com.elnolix.app.nfcreader.fragment.main.NfcMainDetailFragment
import com.elnolix.app.nfcreader.viewmodel.NfcCardViewModel
import com.elnolix.base.bean.NfcCardBean

import androidx.lifecycle.ViewModelProvider

/**
 * @description 密雀 密码修改流程
 */
class PSSDModifyPwdByPwdActivity : PSSDBaseActivity<NfcMainDetailFragment>(), NfcAdapter.ReaderCallback {

    override val fragmentClass = NfcMainDetailFragment::class

    val nfcCardViewModel = lazy {
        ViewModelProvider(this)[NfcCardViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after the base onCreate has committed the fragment transaction. If the extra is
        // missing, null is stored as the current card.
        val card = intent.getParcelableExtra<NfcCardBean>("nfc_card_bean_argument")
        nfcCardViewModel.value.currentCard = card
    }
}
