package unnamed

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar

/**
 * The album screens' "saving / saved / deleting / deleted" bar, on Material's Snackbar (the
 * root LoadingSnackbar rests on Material's package-private Snackbar internals and stays out of
 * the build). A loading bar (useLottie) also puts a see-through cover over the screen so nothing
 * is tapped while the job runs; the cover goes with the bar.
 */
object LoadingSnackbar {
    var loadingDialog: Dialog? = null

    fun showLoadingSnackbar(
        view: View,
        context: Context,
        text: String,
        duration: Int = Snackbar.LENGTH_SHORT,
        useLottie: Boolean = false,
        drawableResId: Int = 0
    ): Snackbar {
        loadingDialog?.dismiss()
        loadingDialog = null
        val snackbar = Snackbar.make(view, text, duration)
        if (drawableResId > 0) {
            snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                ?.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableResId, 0, 0, 0)
        }
        if (useLottie) {
            loadingDialog = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar).apply {
                setContentView(View(context))
                setCancelable(true)
                setCanceledOnTouchOutside(false)
                show()
            }
        }
        snackbar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                loadingDialog?.dismiss()
            }
        })
        snackbar.show()
        return snackbar
    }
}
