package countdown

import android.os.Handler
import android.os.Looper

/**
 * A one-second countdown on the main looper: posting [runnable] reports [remaining], counts it down
 * to 0 and then calls [onFinish]; set [remaining] back to [onFinishSeconds] to restart it.
 */
open class CountdownTimer(
    val onFinishSeconds: Int,
    private val onTick: (Int) -> Unit,
    private val onFinish: () -> Unit,
) {
    val handler = Handler(Looper.getMainLooper())

    var remaining: Int = onFinishSeconds

    val runnable: Runnable = object : Runnable {
        override fun run() {
            if (remaining > 0) {
                onTick(remaining)
                remaining--
                handler.postDelayed(this, 1000L)
            } else {
                onFinish()
            }
        }
    }
}
