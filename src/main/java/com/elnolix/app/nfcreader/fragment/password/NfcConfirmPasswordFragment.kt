/*
 * Confirmation step of the card PIN flow: each entry passed to isValidPassword is compared with
 * operateViewModel.cardNumber, the field the set and enter screens write a full PIN into. A
 * full-length match shows a success tip and enables Next. A full-length mismatch shows a danger
 * tip, empties the field under the clearingPin guard, refocuses it with the keyboard, and hides
 * the tip two seconds later through mismatchRunnable.
 */
package com.elnolix.app.nfcreader.fragment.password

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.elnolix.app.nfcreader.R
import com.elnolix.app.nfcreader.fragment.operate.OperateArgs
import com.elnolix.sdk.core.util.FragmentUtils

class NfcConfirmPasswordFragment : NfcPasswordBaseFragment() {

    companion object {
        @JvmField val mode = OperateArgs(7, 0)
    }

    /**
     * Hides the tip; it is posted two seconds after a mismatch and removed again on each later
     * check.
     */
    private val mismatchRunnable: Runnable = Runnable { errorTipView.visibility = View.GONE }

    private var clearingPin = false

    override fun getTitleText(): String =
        getString(R.string.app_nfc_confirm_password_nfc_card)

    override fun getDescriptionText(): String =
        getString(R.string.app_nfc_confirm_password_nfc_card_desc)

    override fun isValidPassword(password: String): Boolean {

        // Clearing the field after a mismatch keeps the mismatch tip on screen.
        if (clearingPin) return false

        // Next requires a full entry equal to operateViewModel.cardNumber.
        nextView.isEnabled = pinView.text?.length == pinView.itemCount && password == operateViewModel.cardNumber

        // Drop any pending hide so that an earlier mismatch timer cannot hide the tip shown for
        // this entry.
        errorTipView.removeCallbacks(mismatchRunnable)

        if (password.length == pinView.itemCount) {

            errorTipView.visibility = View.VISIBLE

            if (password != operateViewModel.cardNumber) {
                errorTipView.text = getString(R.string.app_password_do_not_match)
                errorTipView.setTextColor(FragmentUtils.getColor(R.color.color_danger, this))

                clearingPin = true
                pinView.setText("")
                clearingPin = false
                errorTipView.post {
                    // Refocus the PIN input and bring the keyboard back for another attempt
                    pinView.requestFocus()
                    (pinView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                        ?.showSoftInput(pinView, InputMethodManager.SHOW_IMPLICIT)
                }
                errorTipView.postDelayed(mismatchRunnable, 2 * 1000L)
            } else {
                errorTipView.text = getString(R.string.app_password_verified)
                errorTipView.setTextColor(FragmentUtils.getColor(R.color.color_success, this))
            }

            // Any full-length entry returns true, matching or not; whether it matched shows only
            // in nextView and the tip.
            return true
        }

        errorTipView.visibility = View.GONE

        return false
    }
}
