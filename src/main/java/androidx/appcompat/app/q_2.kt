package androidx.appcompat.app

import android.graphics.Rect
import android.view.View
import com.elnolix.app.nfcreader.fragment.password.NfcPasswordBaseFragment
import com.elnolix.app.nfcreader.fragment.setting.NfcCardSetNameFragment
import com.elnolix.base.common.fragment.BaseFragment

/**
 * The layout check posted 100 ms after the layouts of an input page settle (PasswordLayoutListener):
 * while the soft keyboard covers the bottom of [view]'s window, the page's bottom spacer takes the
 * keyboard's height so the Next button stays above it. Kind 25 is NfcPasswordBaseFragment, 26
 * NfcCardSetNameFragment.
 */
class q_2(private val kind: Int, private val view: View, private val fragment: BaseFragment) : Runnable {
    private var spacerMinHeight = -1

    override fun run() {
        if (!fragment.isAdded) return
        val spacer = when (kind) {
            25 -> (fragment as NfcPasswordBaseFragment).bottomMarginView
            else -> (fragment as NfcCardSetNameFragment).bottomMarginView
        }
        val frame = Rect()
        view.getWindowVisibleDisplayFrame(frame)
        val rootHeight = view.rootView.height
        val keyboardHeight = rootHeight - frame.bottom
        val params = spacer.layoutParams ?: return
        if (spacerMinHeight < 0) spacerMinHeight = params.height.coerceAtLeast(0)
        // A covered part smaller than a quarter of the window is a navigation bar, not a keyboard.
        val height = if (keyboardHeight > rootHeight / 4) keyboardHeight else spacerMinHeight
        if (params.height != height) {
            params.height = height
            spacer.layoutParams = params
        }
    }
}
