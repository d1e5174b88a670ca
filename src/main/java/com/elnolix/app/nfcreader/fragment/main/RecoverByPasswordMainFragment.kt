/*
 * Runs the password-recovery operate screen, with its pages built by NfcPasswordEnterPagerAdapter.
 * While the fragment is started, every error event from operateViewModel is handed to a
 * RecoverByPasswordMainCollector that is bound to this fragment.
 */
package com.elnolix.app.nfcreader.fragment.main

import android.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.elnolix.app.nfcreader.adapter.NfcPasswordEnterPagerAdapter
import kotlinx.coroutines.launch

class RecoverByPasswordMainFragment : PSSDOperateBaseFragment() {

    /**
     * Exposed as a plain Java field and null until a dialog is assigned.
     */
    @JvmField var recoverDialog: AlertDialog? = null

    override fun initData() {
        super.initData()
        lifecycleScope.launch {
            // Collection begins each time the fragment reaches STARTED and is cancelled when it
            // stops, so error events are not handled in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                with(operateViewModel.errorEvents) { collect(RecoverByPasswordMainCollector(this@RecoverByPasswordMainFragment)) }
            }
        }
    }

    override fun createPagerAdapter(): androidx.viewpager2.adapter.FragmentStateAdapter {
        return NfcPasswordEnterPagerAdapter(this)
    }
}
