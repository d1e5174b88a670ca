/*
 * Runs the handler only when intervalMillis has passed since the last accepted click, or always
 * when forceClick is set.
 */
package click.guard

import android.view.View
import com.elnolix.android.files.coil.ViewClickTracker
import kotlin.jvm.internal.Ref

internal class DebouncedClickListener(
    internal val forceClick: Boolean,
    internal val lastClickTime: Ref.LongRef,
    internal val intervalMillis: Long,
    internal val onClick: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
        ViewClickTracker.trackClick(v)
        val now = System.currentTimeMillis()
        // Dropped clicks are still tracked. With interval 500 and last 1000, a click at 1400 is
        // dropped and one at 1500 runs.
        if (forceClick || now - lastClickTime.element >= intervalMillis) {
            lastClickTime.element = now
            onClick.invoke(v)
        }
    }
}
