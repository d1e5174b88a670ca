package com.elnolix.app.nfcreader.fragment.recovery

import android.util.Log
import android.widget.TextView
import com.elnolix.kernel.util.bindView
import com.elnolix.sdk.core.util.FragmentUtils
import event.ExitEvent
import org.greenrobot.eventbus.EventBus
import org.slf4j.helpers.e
import unnamed.SnackBarUtil

class RecoveryKeyCheckFragment : RecoveryKeyCheckBaseFragment() {

    companion object {

        /**
         * Hides the snackbar and its dialog only when a snackbar exists, but always posts
         * ExitEvent and pops this fragment, so the screen closes even with no snackbar shown.
         */
        private fun dismissSnackBar(fragment: RecoveryKeyCheckFragment) {
            val snackbar = fragment.snackbar
            if (snackbar != null) {
                Log.d("SnackBarUtil", "Hide SnackBar")
                snackbar.dismiss()
                SnackBarUtil.dialog?.dismiss()
            }
            EventBus.getDefault().post(ExitEvent())
            FragmentUtils.navigateBack(fragment)
        }
    }

    var isChecked = false

    private val nextView: TextView by bindView(com.elnolix.app.nfcreader.R.id.app_nfc_recovery_key_next, this)

    override fun initView() {
        super.initView()

        nextView.text = getString(com.elnolix.app.nfcreader.R.string.ok)
        nextView.e {
            dismissSnackBar(this)
        }
    }

}
