/*
 * Shows the completion screen for a device that has been re-added, with its own title and
 * description on the base fragment's views. It also closes the host activity once the shared card
 * view model posts a save result.
 */
package com.elnolix.app.nfcreader.fragment.complete

import android.os.Bundle
import com.elnolix.app.nfcreader.R

class NfcRecoverByPwdCompleteFragment: NfcScanCompleteBaseFragment() {
    companion object {
        fun getInstance(): NfcRecoverByPwdCompleteFragment {
            val args = Bundle()
            val fragment = NfcRecoverByPwdCompleteFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Extends the base initData. Any saveResult emission, whatever its value,
     * finishes the activity, with this fragment as lifecycle owner.
     */
    override fun initData() {
        super.initData()
        nfcCardViewModel.saveResult.observe(this) {
            // activity is null once the fragment is detached, so the finish call is then skipped.
            activity?.finish()
        }
    }

    override fun initViews() {
        super.initViews()
        titleView.text = getString(R.string.app_nfc_device_re_added)
        descView.text = getString(R.string.app_nfc_check_led_re_added_tip)
        // Each time the lambda runs, a new RecoverByPwdCompleteClickListener for this fragment
        // handles the value it receives.
        org.slf4j.helpers.c_2.e(finishView) {
            RecoverByPwdCompleteClickListener(this).invoke(it)
        }
    }
}
