package listener

import android.view.View
import registry.ViewIdRegistry

/**
 * Forgets [view] once it leaves the window. [kind] 3 is the thumbnail registry
 * ([ViewIdRegistry.viewIds]), the only kind the app uses.
 */
class ViewDetachListener(private val view: View, private val kind: Int) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
        if (kind == 3) ViewIdRegistry.viewIds.remove(view)
        view.removeOnAttachStateChangeListener(this)
    }
}
