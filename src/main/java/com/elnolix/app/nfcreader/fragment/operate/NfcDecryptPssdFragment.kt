/*
 * Drives the PSSD unlock page shown inside a bottom sheet, using a card taken from the fragment
 * arguments. onCreate reads that card, and the base class later asks for its secret key through
 * getDecryptKey and checks the scanned serial through isSerialNumberDifferent. While a scan runs,
 * step and progress callbacks rewrite the description text and highlight the number in it. Once a
 * payload is ready, the parent sheet swaps this page for the completion page. Closing dismisses
 * the sheet rather than the activity, so the argument has to be read in onCreate before any of
 * these callbacks run.
 */
package com.elnolix.app.nfcreader.fragment.operate

import android.graphics.Typeface
import android.nfc.NfcAdapter
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.elnolix.app.nfcreader.R as AppResources
import com.elnolix.app.nfcreader.fragment.complete.NfcUnlockCompleteFragment
import com.elnolix.app.nfcreader.helper.NfcDialogHelper
import com.elnolix.base.bean.NfcCardBean
import com.elnolix.base.bean.PayloadBean
import com.elnolix.base.common.R as BaseResources
import com.elnolix.base.common.activity.BottomSheetContainerFragment
import com.elnolix.kernel.util.bindFragmentView
import com.tencent.mars.xlog.Log
import app.router.AppContextHolder
import app.support2.AppUtils
import com.elnolix.sdk.core.util.FragmentUtils.getColor
import com.elnolix.sdk.core.util.FragmentUtils.getDimensionPixelSize
import kotlinx.coroutines.launch

/**
 * Unlocks the PSSD with the secret key of the card passed in the arguments.
 */
class NfcDecryptPssdFragment : NfcDecryptPssdBaseFragment() {
    /**
     * Filled in onCreate. It stays null when the arguments are missing or hold a different type,
     * and then the decrypt key is empty and any serial counts as a mismatch.
     */
    var cardBean: NfcCardBean? = null

    private val titleIcon by bindFragmentView<ImageView>(AppResources.id.imageview_scan_title_icon, this)
    private val marginView by bindFragmentView<View>(AppResources.id.top_margin_view, this)
    private val scanTipView by bindFragmentView<TextView>(AppResources.id.nfc_card_add_tip, this)
    private val scanContainerView by bindFragmentView<View>(AppResources.id.nfc_pssd_status_layout, this)
    private val cardNameView by bindFragmentView<TextView>(AppResources.id.nfc_card_name_view, this)

    override fun getPageTitle(): String {
        return getString(AppResources.string.app_nfc_unlocking_tip)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one the caller used when it built the argument bundle; the safe
        // cast turns an object of another type into null.
        cardBean = arguments?.let {
            it.getParcelable("nfc_card_bean_argument") as? NfcCardBean
        }
        Log.i(
            "NfcCardScanBaseFragment",
            "NfcDecryptPssdFragment: cardBean is null = ${cardBean == null}"
        )
    }

    override fun onPayloadReady(payload: PayloadBean?) {
        // The callback can arrive after the fragment is detached, and requireActivity or
        // parentFragment would then fail or be null.
        if (isAdded.not()) return
        val hostSheet = (parentFragment as? BottomSheetContainerFragment) ?: return // the sheet is the parent fragment, not the activity
        val fragment = NfcUnlockCompleteFragment.getInstance()

        // allowStateLoss lets the commit go through after the state has been saved instead of
        // throwing, at the cost of losing the swap if the sheet is later restored.
        hostSheet.childFragmentManager.commit(allowStateLoss = true) {
            // The four animations are used in order for enter, exit, pop-enter and pop-exit.
            setCustomAnimations(
                BaseResources.anim.anim_dialogx_right_enter,
                BaseResources.anim.anim_dialogx_left_exit,
                BaseResources.anim.anim_dialogx_left_enter,
                BaseResources.anim.anim_dialogx_right_exit
            )
            replace(BaseResources.id.fragment_host_container, fragment)
            // Because of the back stack entry, pressing back undoes the replace and returns to
            // this page with the pop animations.
            addToBackStack(null)
        }
    }

    /**
     * Formats the wait template with the step number, then finds the first case-insensitive match
     * of that number in the result and makes it red, bold and 1.5 times larger. For example, step
     * 2 with a template such as "Step %s" gives "Step 2", and the span covers index 5 to 6.
     */
    override fun onStepChanged(step: Int) {
        // setting your desired text
        val textWait = (AppContextHolder.context ?: AppUtils.getApplication()).applicationContext
            .getString(AppResources.string.app_nfc_scan_wait_desc)
        val content = String.format(textWait, step.toString())
        val StatusChange = step.toString()
        val color = (AppContextHolder.context ?: AppUtils.getApplication()).applicationContext
            .getColor(AppResources.color.color_primary_red)
        // set desired color
        val spannableString = SpannableString(content)
        if (StatusChange.isNotEmpty()) {
            val start = content.indexOf(StatusChange, 0, true)
            // The index is negative when the template does not contain the formatted number, and
            // the text is then shown without any spans.
            if (start >= 0) {
                val end = start + StatusChange.length
                // EXCLUSIVE_EXCLUSIVE keeps the spans from growing over text inserted at their
                // edges. The whole string is rebuilt on each call anyway.
                spannableString.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(RelativeSizeSpan(1.5f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // Set text
        scanDescView.text = spannableString
    }

    /**
     * Works like onStepChanged but uses the holding template. For example, progress 45 formats
     * into the template and the first "45" found in the result gets the red, bold, enlarged spans.
     */
    override fun onProgressChanged(progress: Int) {
        // setting your desired text
        val textWait = (AppContextHolder.context ?: AppUtils.getApplication()).applicationContext
            .getString(AppResources.string.app_nfc_scan_holding_desc)
        val content = String.format(textWait, progress.toString())
        val StatusChange = progress.toString()
        val color = (AppContextHolder.context ?: AppUtils.getApplication()).applicationContext
            .getColor(AppResources.color.color_primary_red)
        // set desired color
        val spannableString = SpannableString(content)
        if (StatusChange.isNotEmpty()) {
            val start = content.indexOf(StatusChange, 0, true)
            if (start >= 0) {
                val end = start + StatusChange.length
                spannableString.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(RelativeSizeSpan(1.5f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // Set text
        scanDescView.text = spannableString
    }

    override fun onResume() {
        super.onResume()
        // The adapter is fetched again on every resume, so coming back from the NFC settings page
        // checks the current state again. A device without NFC gives a null adapter, and the
        // comparison with false then shows no dialog.
        nfcAdapter = NfcAdapter.getDefaultAdapter(requireActivity())
        if (nfcAdapter?.isEnabled == false) {
            // The first action opens the system NFC settings. The second finishes the whole
            // activity instead of only dismissing the sheet.
            NfcDialogHelper.showNfcClosedDialog(
                requireActivity(),
                { goToNfcSetting(requireActivity()) },
                { activity?.finish() }
            )
        }
    }

    override fun getDecryptKey(): ByteArray {
        // Without a card, an empty key is handed to the base class.
        return cardBean?.secretKey ?: ByteArray(0)
    }

    override fun isSerialNumberDifferent(serial: String): Boolean {
        // With a null card the left side is null, so every serial is treated as different. On a
        // mismatch the dialog's action dismisses the sheet.
        if (cardBean?.cardId != serial) {
            NfcDialogHelper.showPasswordOrDeviceWrongDialog(
                requireActivity(),
                AppResources.string.app_nfc_device_mismatch,
                AppResources.string.app_nfc_card_fail_to_unlock_desc,
                { closeHostActivity() }
            )
            return true
        }
        return false
    }

    override fun showDeviceNotSetupDialog() {
        NfcDialogHelper.showDeviceNotSetupDialog(requireActivity()) {
            closeHostActivity()
        }
    }

    override fun initData() {
        super.initData()

        // Collection runs in the fragment's lifecycle scope, so it continues until the fragment is
        // destroyed and not just until the view is.
        lifecycleScope.launch {
            collectOperateFlow()
        }
    }

    override fun initViews() {
        super.initViews()

        // Adapts the shared scan layout from the base class to the sheet style: no action bar, a
        // card-coloured background, the icon and card name shown, and the add-card tip hidden.
        setActionBarVisible(false)
        contentView?.setBackgroundColor(getColor(AppResources.color.color_card_0, this))

        titleIcon.visibility = View.VISIBLE
        marginView.visibility = View.VISIBLE
        scanTipView.visibility = View.GONE
        scanTitleView.textSize = 20f
        cardNameView.visibility = View.VISIBLE

        // A null card name leaves the view empty.
        cardNameView.text = cardBean?.cardName

        (scanTitleView.layoutParams as LinearLayout.LayoutParams).apply {
            // The cast only works while the title's parent is a LinearLayout. The parameters are
            // changed in place, so no new object is assigned.
            gravity = Gravity.CENTER
            topMargin = getDimensionPixelSize(AppResources.dimen.sw_8pt, this@NfcDecryptPssdFragment)
        }
        scanTitleView.gravity = Gravity.CENTER

        (scanDescView.layoutParams as LinearLayout.LayoutParams).apply {
            gravity = Gravity.CENTER
            topMargin = getDimensionPixelSize(AppResources.dimen.sw_8pt, this@NfcDecryptPssdFragment)
        }
        scanDescView.gravity = Gravity.CENTER

        // Fixes the status area height so the sheet keeps a constant size whatever text is shown.
        scanContainerView.layoutParams.height = getDimensionPixelSize(AppResources.dimen.sw_220pt, this)
    }

    override fun closeHostActivity() {
        (parentFragment as? BottomSheetContainerFragment)?.dismiss() // the hosting sheet closes the page
    }

    override fun getCardTitle(): String {
        return getString(AppResources.string.app_nfc_hold_device_tip)
    }
}
