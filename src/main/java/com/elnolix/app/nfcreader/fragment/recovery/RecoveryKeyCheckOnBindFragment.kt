package com.elnolix.app.nfcreader.fragment.recovery

import android.util.Log
import android.widget.TextView
import com.elnolix.kernel.util.bindView
import org.slf4j.helpers.e
import unnamed.SnackBarUtil

/**
 * RecoveryKeyCheckOnBindFragment
 *
 * note: 恢复密钥确认
 */
class RecoveryKeyCheckOnBindFragment : RecoveryKeyCheckBaseFragment() {


    companion object {

        /**
         * notifyNextStep runs before the snackbar check, so the view model advances whether or not
         * a snackbar is shown; unlike the other check screen, nothing is popped here.
         */
        private fun dismissAndClear(fragment: RecoveryKeyCheckOnBindFragment) {
            fragment.keyViewModel.notifyNextStep()
            val snackbar = fragment.snackbar
            if (snackbar != null) {
                Log.d("SnackBarUtil", "Hide SnackBar")
                snackbar.dismiss()
                SnackBarUtil.dialog?.dismiss()
            }
        }
    }

    var isChecked = false

    private val nextView: TextView by bindView(com.elnolix.app.nfcreader.R.id.app_nfc_recovery_key_next, this)

    override fun initView() {
        super.initView()

        nextView.text = getString(com.elnolix.app.nfcreader.R.string.next)
        nextView.e {

            dismissAndClear(this)
        }
    }

    /**
     * Hides the snackbar and its dialog on pause as well, so they are not left showing once this
     * screen is no longer in front.
     */
    override fun onPause() {
        super.onPause()
        val snackbar = this.snackbar
        if (snackbar != null) {
            Log.d("SnackBarUtil", "Hide SnackBar")
            snackbar.dismiss()
            SnackBarUtil.dialog?.dismiss()
        }
    }
}
