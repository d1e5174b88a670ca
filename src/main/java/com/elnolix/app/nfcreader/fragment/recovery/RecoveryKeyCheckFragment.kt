/*
 * Recovery-key check screen whose next button is relabelled with the ok string and hands each
 * click to RecoveryKeyCheckInitClick. Its companion helper hides any shown snackbar along with the
 * SnackBarUtil dialog, posts an ExitEvent on the default EventBus, and then navigates back from
 * the given fragment.
 */
package com.elnolix.app.nfcreader.fragment.recovery

import android.util.Log
import android.widget.TextView
import com.elnolix.kernel.util.bindFragmentView
import com.elnolix.sdk.core.util.FragmentUtils
import event.ExitEvent
import org.greenrobot.eventbus.EventBus
import org.slf4j.helpers.c_2
import unnamed.SnackBarUtil

class RecoveryKeyCheckFragment : RecoveryKeyCheckBaseFragment() {

    companion object {

        fun dismissSnackBar(fragment: RecoveryKeyCheckFragment) {
            val snackbar = fragment.snackBar
            if (snackbar != null) {
                Log.d("SnackBarUtil", "Hide SnackBar")
                snackbar.dismiss()
                // The shared SnackBarUtil dialog is dismissed only when this fragment currently
                // holds a snackbar.
                SnackBarUtil.dialog?.dismiss()
            }
            EventBus.getDefault().post(ExitEvent())
            FragmentUtils.navigateBack(fragment)
        }
    }

    var isChecked = false

    private val nextView: TextView by bindFragmentView(com.elnolix.app.nfcreader.R.id.app_nfc_recovery_key_next, this)

    override fun initViews() {
        super.initViews()

        nextView.text = getString(com.elnolix.app.nfcreader.R.string.ok)
        c_2.e(nextView) {
            RecoveryKeyCheckInitClick(this)(it)
        }
    }

}
