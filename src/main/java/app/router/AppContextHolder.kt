package app.router

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View

/** The application and the activity on top, for code that has no context of its own. */
object AppContextHolder {
    /** The application context, set together with [application]. */
    @JvmField
    var context: Context? = null

    var application: Application? = null
        set(value) {
            field = value
            context = value
        }

    /** The activity most recently created or resumed; set by AppActivityLifecycleCallbacks. */
    @JvmField
    var topActivity: Activity? = null

    @JvmStatic
    fun getContext(): Context? = context

    /** The application context, for callers that run only once the app has started. */
    @JvmStatic
    fun getAppContext(): Context = context!!

    @JvmStatic
    fun requireContext(): Context = context ?: throw IllegalStateException("Application not created")

    @JvmStatic
    fun getTopActivity(): Activity? = topActivity

    /** Shows the view (VISIBLE) or takes it out of the layout (GONE); the album's bottom bars use it. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
