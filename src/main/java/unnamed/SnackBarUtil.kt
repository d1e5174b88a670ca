package unnamed

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

/** Short confirmation snackbars with a leading icon (recovery key copied or saved). */
object SnackBarUtil {
    /** The snackbar shown last, so a caller can take it down before opening something else. */
    @JvmStatic
    var dialog: Snackbar? = null

    /** Shows [text] with the drawable [iconRes] before it on [view]'s snackbar for [durationMs] ms. */
    @JvmStatic
    fun showSnackBar(view: View, context: Context, text: String, iconRes: Int, durationMs: Int): Snackbar {
        val snackbar = Snackbar.make(view, text, durationMs)
        val textView = snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        textView?.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(context, iconRes), null, null, null)
        textView?.compoundDrawablePadding = (8 * context.resources.displayMetrics.density).toInt()
        snackbar.show()
        dialog = snackbar
        return snackbar
    }

    /** The wait spinner shown with a loading snackbar, until the caller dismisses it. */
    @JvmStatic
    var loadingDialog: Dialog? = null

    /**
     * Shows [text] on [view]'s snackbar for [duration] (a Snackbar length), with [iconRes] before it
     * when given; [showLoading] also puts up a spinner that blocks the screen ([loadingDialog]) while
     * the work runs.
     */
    @JvmStatic
    fun showSnackBar(
        view: View, context: Context, text: String, iconRes: Int = 0,
        duration: Int = Snackbar.LENGTH_SHORT, showLoading: Boolean
    ): Snackbar {
        val snackbar = Snackbar.make(view, text, duration)
        if (iconRes != 0) {
            val textView = snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            textView?.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(context, iconRes), null, null, null)
            textView?.compoundDrawablePadding = (8 * context.resources.displayMetrics.density).toInt()
        }
        loadingDialog?.dismiss()
        loadingDialog = if (showLoading) Dialog(context).apply {
            setContentView(ProgressBar(context))
            setCancelable(false)
            show()
        } else null
        snackbar.show()
        dialog = snackbar
        return snackbar
    }
}
