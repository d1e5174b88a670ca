/*
 * Provides the shared PIN-entry screen for subclasses, which supply the title, the description and
 * the password rule. initViews sizes the pin cells and runs isValidPassword on each text change
 * and again in the action attached to nextView; that action calls notifyNextStep on the
 * activity-scoped view model only when the current text passes. initData collects the view model's
 * errorEvents and clears the PIN on each one. The soft keyboard is requested when the fragment
 * becomes visible and dismissed on pause, both from runnables posted to pinView.
 */
package com.elnolix.app.nfcreader.fragment.password

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.lifecycle.viewmodel.initializer
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Display
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.app.q_2
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import androidx.core.view.WindowInsetsCompat
import com.google.android.exoplayer2.v_2
import androidx.core.view.updateLayoutParams
import androidx.core.widget.doAfterTextChanged
import com.elnolix.app.nfcreader.R
import com.elnolix.app.nfcreader.viewmodel.PSSDOperateViewModel
import com.elnolix.base.common.fragment.BaseFragment
import com.elnolix.kernel.util.bindFragmentView
import com.elnolix.sdk.core.util.FragmentUtils
import com.elnolix.sdk.widget.view.pinview.PinView

import kotlinx.coroutines.launch

import org.slf4j.helpers.c_2

abstract class NfcPasswordBaseFragment : BaseFragment() {

    // Shared with the hosting activity; the view model is created through its own factory.
    val operateViewModel: PSSDOperateViewModel by activityViewModels { viewModelFactory { initializer { PSSDOperateViewModel() } } }
    val pinView: PinView by bindFragmentView(R.id.pinView)
    val bottomMarginView: View by bindFragmentView(R.id.bottom_margin_view)
    val nextView: View by bindFragmentView(R.id.app_nfc_set_password_next)
    val errorTipView: TextView by bindFragmentView(R.id.edit_text_error_tip)
    private val setPasswordTitle by bindFragmentView<TextView>(R.id.set_password_title)
    val setPasswordDesc by bindFragmentView<TextView>(R.id.set_password_desc)
    var fragmentPosition: Int = 0
    @JvmField var layoutCheckRunnable: q_2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or missing arguments bundle leaves the position at 0.
        fragmentPosition = arguments?.getInt("fragment_position") ?: 0
    }

    final override fun onVisible() {
        super.onVisible()
        pinView.post {
            // The posted runnable can run after the fragment has been removed, so it only touches
            // the activity while still attached.
            if (isAdded && !isDetached) {
                pinView.isFocusable = true
                pinView.isFocusableInTouchMode = true
                pinView.requestFocus()
                (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)?.let {
                    // If showSoftInput reports failure, toggleSoftInput is used as a second
                    // attempt.
                    if (!it.showSoftInput(pinView, InputMethodManager.SHOW_IMPLICIT)) {
                        it.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY)
                    }
                }
            }
        }
    }

    final override fun onPause() {
        super.onPause()
        pinView.post {
            if (isAdded && !isDetached) {
                pinView.isFocusable = true
                pinView.isFocusableInTouchMode = true
                pinView.requestFocus()
                (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)?.let {
                    val activity: Activity = requireActivity()
                    // currentFocus can be null, which passes a null token; a false result falls
                    // back to toggling the keyboard.
                    if (!it.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)) {
                        it.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY)
                    }
                }
            }
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new listener is registered on every view creation.
        view.viewTreeObserver.addOnGlobalLayoutListener(PasswordLayoutListener(this, view, 0))
    }

    override final fun getContentLayoutId(): Int = R.layout.fragment_add_nfc_set_password

    override fun initData() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection is cancelled when the lifecycle drops below STARTED and restarts when
                // it returns, so events are handled only while the screen is started.
                operateViewModel.errorEvents.collect(::show)
            }
        }
    }

    override fun initViews() {
        setPasswordTitle.text = getTitleText()
        setPasswordDesc.text = getDescriptionText()
        setActionBarVisible(false)
        // The layout height is read before the insets listener is attached, so the listener
        // receives the height declared in the layout.
        val marginViewMinHeight = bottomMarginView.layoutParams.height
        ViewCompat.setOnApplyWindowInsetsListener(bottomMarginView, v_2(marginViewMinHeight, 2))
        ViewCompat.requestApplyInsets(bottomMarginView)
        pinView.itemSpacing = FragmentUtils.getDimensionPixelSize(R.dimen.sw_12pt, this)
        val defaultDisplay: Display = (requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val screenWidth: Int = resources.displayMetrics.widthPixels
        val screenHorizontalPadding: Int = FragmentUtils.getDimensionPixelSize(R.dimen.primary_padding, this)
        // Six pin cells share the width left after the side paddings and the gaps between cells.
        pinView.itemWidth = (screenWidth - 2 * screenHorizontalPadding - pinView.itemSpacing * (pinView.itemCount - 1)) / 6
        pinView.setAnimationEnable(true)
        pinView.doAfterTextChanged { isValidPassword(it.toString()) } // MultiTextWatcher kind 2
        val text = pinView.text
        // Evaluated once here: the button starts enabled only when the existing text already fills
        // every cell.
        nextView.isEnabled = text != null && text.length == pinView.itemCount
        c_2.e(nextView) {
            // The rule is checked again at action time, so an invalid PIN never advances the flow.
            if (isValidPassword(pinView.text.toString())) {
                operateViewModel.notifyNextStep()
            }
        }
    }

    /** An error reply of the device: the entered PIN is cleared so it can be typed again. */
    fun show(errorBytes: ByteArray) {
        pinView.setText("")
    }

    abstract fun getTitleText(): String
    abstract fun getDescriptionText(): String
    /**
     * Called on every text change and before advancing, so implementations should tolerate partial
     * input and have no costly side effects.
     */
    abstract fun isValidPassword(password: String): Boolean
}
