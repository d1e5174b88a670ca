/*
 * Runs the recovery-key operate screen, with its pages supplied by NfcRecoveryPagerAdapter. Error
 * events from operateViewModel are forwarded to a RecoverByRecoveryKeyMainCollector only while the
 * fragment is at least started.
 */
package com.elnolix.app.nfcreader.fragment.main

import android.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.elnolix.app.nfcreader.adapter.NfcRecoveryPagerAdapter
import kotlinx.coroutines.launch

class RecoverByRecoveryKeyMainFragment : PSSDOperateBaseFragment() {

    /**
     * A plain Java field that stays null until some dialog is stored in it.
     */
    @JvmField var recoverDialog: AlertDialog? = null

    override fun initData() {
        super.initData()
        lifecycleScope.launch {
            // Each STARTED entry restarts the collector and each stop cancels it, so a hidden
            // fragment never reacts to errors.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                with(operateViewModel.errorEvents) { collect(RecoverByRecoveryKeyMainCollector(this@RecoverByRecoveryKeyMainFragment)) }
            }
        }
    }

    override fun createPagerAdapter(): androidx.viewpager2.adapter.FragmentStateAdapter {
        return NfcRecoveryPagerAdapter(this)
    }
}
