/*
 * Shows the unlocked-device result screen with the success icon and both buttons hidden. On the
 * first resume it reads a persisted flag from the default MMKV store. If the flag is set, it
 * closes the activity after a delay. If not, it sets the flag so a later instance closes itself.
 */
package com.elnolix.app.nfcreader.fragment.complete

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.elnolix.app.nfcreader.R
import com.elnolix.sdk.core.util.CoreMmkvHolder
import com.elnolix.sdk.core.util.FragmentUtils

class NfcUnlockCompleteFragment: NfcScanCompleteBaseFragment() {
    companion object {
        fun getInstance(): NfcUnlockCompleteFragment {
            val args = Bundle()
            val fragment = NfcUnlockCompleteFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Makes the MMKV check in onResume run once per fragment instance.
     */
    private var decryptPageShown: Boolean = false
    private val closeDecryptPageTask = Runnable {
        activity?.finish()
    }

    override fun onPause() {
        super.onPause()
        // A pause before the 3000 ms elapse cancels the close, and because decryptPageShown stays
        // true, later resumes do not post it again.
        titleView.removeCallbacks(closeDecryptPageTask)
    }

    override fun onResume() {
        super.onResume()
        if (!decryptPageShown) {
            decryptPageShown = true
            val closePageAfterShow: Boolean =
                CoreMmkvHolder.defaultMMKV.decodeBool("need_close_decrypt_page", false)
            // Example: on the first showing the flag reads false, is written as true, and the page
            // stays open. A later instance reads true and finishes the activity 3000 ms after
            // resuming.
            if (closePageAfterShow) {
                titleView.postDelayed(closeDecryptPageTask, 3000)
            } else {
                CoreMmkvHolder.defaultMMKV.encode("need_close_decrypt_page", true)
            }
        }
    }

    override fun initViews() {
        super.initViews()
        contentView?.setBackgroundColor(FragmentUtils.getColor(R.color.color_card_0, this))
        titleView.text = getString(R.string.app_nfc_device_unlocked)
        descView.text = getString(R.string.app_nfc_check_led_decrypt_tip)
        titleView.textSize = 20F
        // The cast throws if the title view's parent does not supply MarginLayoutParams.
        val layoutParams = titleView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = FragmentUtils.getDimensionPixelSize(R.dimen.sw_24pt, this)
        successIconView.visibility = View.GONE
        finishView.visibility = View.GONE
        tryAgainView.visibility = View.GONE
    }
}
