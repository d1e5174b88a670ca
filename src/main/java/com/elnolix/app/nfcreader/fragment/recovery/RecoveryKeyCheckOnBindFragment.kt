/*
 * Recovery-key confirmation screen used during binding, whose next button is labelled with the
 * next string and hands each click to RecoveryKeyCheckOnBindInitClick. The companion helper first
 * advances the view model to its next step, then hides any snackbar together with the SnackBarUtil
 * dialog.
 */
package com.elnolix.app.nfcreader.fragment.recovery

import android.util.Log
import android.widget.TextView
import com.elnolix.kernel.util.bindFragmentView
import org.slf4j.helpers.c_2
import unnamed.SnackBarUtil

/**
 * RecoveryKeyCheckOnBindFragment
 *
 * note: 恢复密钥确认
 */
class RecoveryKeyCheckOnBindFragment : RecoveryKeyCheckBaseFragment() {


    companion object {

        fun dismissAndClear(fragment: RecoveryKeyCheckOnBindFragment) {
            fragment.viewModel.notifyNextStep()
            val snackbar = fragment.snackBar
            if (snackbar != null) {
                Log.d("SnackBarUtil", "Hide SnackBar")
                snackbar.dismiss()
                SnackBarUtil.dialog?.dismiss()
            }
        }
    }

    var isChecked = false

    private val nextView: TextView by bindFragmentView(com.elnolix.app.nfcreader.R.id.app_nfc_recovery_key_next, this)

    override fun initViews() {
        super.initViews()

        nextView.text = getString(com.elnolix.app.nfcreader.R.string.next)
        c_2.e(nextView) {

            RecoveryKeyCheckOnBindInitClick(this)(it)
        }
    }

    /**
     * Hiding the snackbar and the shared dialog on every pause keeps neither of them on top of
     * whatever screen comes next.
     */
    override fun onPause() {
        super.onPause()
        val snackbar = this.snackBar
        if (snackbar != null) {
            Log.d("SnackBarUtil", "Hide SnackBar")
            snackbar.dismiss()
            SnackBarUtil.dialog?.dismiss()
        }
    }
}
