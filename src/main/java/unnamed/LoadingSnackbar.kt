/*
 * Shows a loading indicator in a Snackbar, optionally over a translucent full-screen dialog that
 * blocks touches to the content beneath. showLoadingSnackbar first dismisses any earlier cover
 * dialog. It then climbs the view hierarchy to find a parent, inflates the Material snackbar
 * layout to build the bar, and swaps the bar's contents for a loading layout that shows a spinner
 * or an image beside the text. A dismissal callback closes the cover dialog, and the bar is queued
 * directly with the shared SnackbarManager. The single loadingDialog field is shared by every
 * call.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.get
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.snackbar.SnackbarContentLayout
import com.elnolix.sdk.widget.R
import snackbar.Snackbar
import snackbar.SnackbarManager
import snackbar.SnackbarRecord

object LoadingSnackbar {
    /**
     * Holds the cover from the latest call with isAddCover and keeps it after it is dismissed.
     */
    var loadingDialog: Dialog? = null


    fun showLoadingSnackbar(
        view: ViewGroup,
        context: Context,
        text: String,
        imageRes: Int = 0,
        duration: Int = 0,
        isAddCover:Boolean = false
    ): Snackbar {
        // This runs on every call, even without isAddCover, so any new bar removes the previous
        // cover.
        loadingDialog?.dismiss()

        //全公共：需要全局添加一个蒙层
        if(isAddCover){
            loadingDialog = Dialog(view.context, android.R.style.Theme_Translucent_NoTitleBar).apply {
                setContentView(View(view.context))
                // The back key can close the cover, but touches outside the window do not.
                setCancelable(true)
                setCanceledOnTouchOutside(false)

                window?.apply {
                    setBackgroundDrawableResource(R.color.half_transparent)
                    setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT
                    )

                    // API 30 and newer hide the system bars through the insets controller. Older
                    // versions use the deprecated system UI flags for sticky immersive full
                    // screen.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        insetsController?.hide(WindowInsets.Type.systemBars())
                    } else {
                        @Suppress("DEPRECATION")
                        decorView.systemUiVisibility =
                            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                    }
                }
                window?.setAttributes(window?.attributes?.apply { dimAmount = 0.5f })
                show()
            }
        }

        // Nearest CoordinatorLayout or content frame; otherwise the outermost other FrameLayout passed on the way up
        var fallbackParent: ViewGroup? = null
        // Walks from view through each parent and stops when a parent is not a View, which happens
        // at the view root.
        val parentView = generateSequence(view as View?) { it.parent as? View }
            .find {
                // Example: view sits in FrameLayout A inside FrameLayout B, with no
                // CoordinatorLayout or content frame above. The search finds nothing and B, the
                // last one assigned, is used.
                if (it is FrameLayout && it.id != android.R.id.content) fallbackParent = it
                it is CoordinatorLayout || (it is FrameLayout && it.id == android.R.id.content)
            }
            as? ViewGroup ?: fallbackParent ?: throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")

        val parentContext = parentView.context
        val inflater = LayoutInflater.from(parentContext)
        // Reads the two attributes in Snackbar.SNACKBAR_ATTRS, with -1 marking an unset one. Only
        // when both are set is the mtrl layout chosen; otherwise the design layout is used.
        val customLayoutId = parentContext.obtainStyledAttributes(
            Snackbar.SNACKBAR_ATTRS
        ).run {
            val resourceId = getResourceId(0, -1)
            val messageId = getResourceId(1, -1)
            recycle()
            when {
                (resourceId != -1 && messageId != -1) -> com.google.android.material.R.layout.mtrl_layout_snackbar_include
                else -> com.google.android.material.R.layout.design_layout_snackbar_include
            }
        }
        // attachToRoot is false, so parentView only supplies layout params. The result is passed
        // twice to the Snackbar constructor.
        val snackbarLayout = inflater.inflate(customLayoutId, parentView, false)
                as SnackbarContentLayout

        return Snackbar(parentContext, parentView, snackbarLayout, snackbarLayout).apply {
            //不需要SnackBar的文本信息，只要加载中布局
            ((this.view[0] as SnackbarContentLayout).messageView).text = ""

            this.duration = duration
            this.view.apply {
                isClickable = false
                isFocusable = false
                setBackgroundColor(context.getColor(R.color.transparent))
                // The bar's params must already be MarginLayoutParams, or the cast throws.
                // sw_120pt sets the gap below the bar.
                layoutParams = (layoutParams as MarginLayoutParams).apply {
                    width = MATCH_PARENT
                    height = WRAP_CONTENT
                    bottomMargin = context.resources.getDimensionPixelSize(R.dimen.sw_120pt)
                }
            }

            // Inflated with no parent, so the root's layout_ attributes are not applied. The view
            // gets default params when it is added below.
            val loadingView = LayoutInflater.from(context).inflate(R.layout.snackbar_loading, null)
            val loadingProgress = loadingView.findViewById<CircularProgressIndicator>(R.id.loading_progress)
            val loadingImage = loadingView.findViewById<ImageView>(R.id.loading_image)
            val loadingText = loadingView.findViewById<TextView>(R.id.loading_text)
            // SRC_IN keeps the spinner's shape but paints it white.
            loadingProgress.indeterminateDrawable?.colorFilter = PorterDuffColorFilter(context.getColor(android.R.color.white), PorterDuff.Mode.SRC_IN)

            // 移除默认的所有子 View，再添加自定义的加载布局
            this.view.removeAllViews()
            this.view.addView(loadingView)
            loadingText?.text = text
            // imageRes 0 (the default) or a negative value shows the spinner. A positive resource
            // id shows the image instead.
            if (imageRes <= 0) {
                loadingProgress.visibility = View.VISIBLE
                loadingImage?.visibility = View.GONE
            } else {
                loadingProgress.visibility = View.GONE
                loadingImage?.let {
                    it.visibility = View.VISIBLE
                    it.setImageResource(imageRes)
                }
            }
        }.apply {
            if (callbacks == null) {
                callbacks = ArrayList()
            }
            callbacks!!.add(object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    // The field is read when the bar is dismissed, so this closes whatever cover
                    // is current then, which may belong to a later call.
                    loadingDialog?.dismiss()
                }
            })

            // An indefinite bar (-2) keeps its duration, others use the accessibility timeout
            val timeout = if (this.duration != -2) {
                accessibilityManager.getRecommendedTimeoutMillis(this.duration, 3)
            } else {
                -2
            }
            // Queue this bar with the manager
            val manager = SnackbarManager.getInstance()
            synchronized(manager.lock) {
                // If this bar is already showing, only its timeout is refreshed: its pending
                // messages are removed and a new timeout is scheduled.
                if (manager.isCurrent(managerCallback)) {
                    val current = manager.current!!
                    current.duration = timeout
                    manager.handler.removeCallbacksAndMessages(current)
                    manager.scheduleTimeout(manager.current)
                } else {
                    val next = manager.next
                    // If this bar is already queued next, only that record's duration changes.
                    // Otherwise a new record replaces whatever was queued.
                    if (next != null && managerCallback != null && next.callbackRef.get() === managerCallback) {
                        manager.next!!.duration = timeout
                    } else {
                        manager.next = SnackbarRecord(timeout, managerCallback)
                    }
                    val current = manager.current
                    // When there is no current bar, or dismissRecord returns false for it, current
                    // is cleared and the next record is shown at once.
                    if (current == null || !manager.dismissRecord(current, 4)) {
                        manager.current = null
                        manager.showNext()
                    }
                }
            }
        }
    }
}
