package com.elnolix.app.nfcreader.fragment.complete

import android.content.Context
import android.os.Bundle
import com.elnolix.app.nfcreader.R
import app.router.AppContextHolder
import app.support2.AppUtils

class NfcModifyCompleteFragment: NfcScanCompleteBaseFragment() {
    companion object {
        fun getInstance(): NfcModifyCompleteFragment {
            val args = Bundle()
            val fragment = NfcModifyCompleteFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initViews() {
        super.initViews()
        titleView.text = getString(R.string.app_nfc_password_changed)
        descView.text = getString(R.string.app_nfc_check_led_change_pwd_tip)

        val context: Context? = AppContextHolder.context
        // Falls back to AppUtils.getApplication() when AppContextHolder.context is null. The colour is
        // resolved from the application context.
        val applicationContext = (context ?: AppUtils.getApplication()).applicationContext
        tryAgainView.setBackgroundColor(applicationContext.getColor(R.color.transparent))
        // The stored key follows the new PIN, then the recovery-key dialog is offered.
        org.slf4j.helpers.c_2.e(finishView) {
            ModifyCompleteClickListener(this).invoke(it)
        }
    }
}
