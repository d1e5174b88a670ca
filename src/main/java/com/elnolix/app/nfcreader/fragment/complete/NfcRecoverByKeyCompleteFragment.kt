/*
 * Shows the completion screen for a device that has been re-added and had its password changed,
 * setting its own title and description on the base fragment's views.
 */
package com.elnolix.app.nfcreader.fragment.complete

import android.os.Bundle
import com.elnolix.app.nfcreader.R

class NfcRecoverByKeyCompleteFragment: NfcScanCompleteBaseFragment() {
    companion object {
        fun getInstance(): NfcRecoverByKeyCompleteFragment {
            val args = Bundle()
            val fragment = NfcRecoverByKeyCompleteFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initViews() {
        super.initViews()
        titleView.text = getString(R.string.app_nfc_device_re_added_and_password_change)
        descView.text = getString(R.string.app_nfc_device_re_added_and_password_change_tip)
        // Each time the lambda runs, a new RecoverByKeyCompleteClickListener for this fragment
        // handles the value it receives.
        org.slf4j.helpers.c_2.e(finishView) {
            RecoverByKeyCompleteClickListener(this).invoke(it)
        }
    }
}
