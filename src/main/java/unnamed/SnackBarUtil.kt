package unnamed

import android.content.Context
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
}
