/*
 * Lifecycle observer that runs one of three cleanups, chosen by kind, when it receives ON_DESTROY,
 * and ignores every other event. Kind 0 removes a Runnable from a Handler and then unregisters
 * itself from the lifecycle that sent the event. Kind 1 calls target.U.c with itself and clears
 * ImageViewerFragmentState.active. Any other kind unregisters itself from the target's lifecycle
 * and clears ImageViewerState.active. Both of those kinds then remove a FunctionRunnable wrapping
 * extra from owner.a's callbacks and release owner.a as a ViewGroup.
 */
package app.lifecycle

import android.os.Handler
import android.view.ViewGroup
import androidx.activity.j_2
import androidx.fragment.app.t_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.v0_2
import com.elnolix.app.album.util.FunctionRunnable
import com.elnolix.base.media.imageviewer.utils.ImageViewerFragmentState
import com.elnolix.base.media.imageviewer.utils.ImageViewerState
import views.ViewReleaser
import kotlin.jvm.functions.Function0

internal class CleanupObserver private constructor(
    private val target: Any,
    private val owner: Any,
    private val extra: Any,
    private val kind: Int
) : LifecycleEventObserver {

    constructor(target: LifecycleOwner, owner: v0_2, extra: Function0<*>, kind: Int) :
        this(target as Any, owner as Any, extra as Any, kind)

    /**
     * This constructor always produces kind 0, and the j_2 argument is later cast to Runnable, so
     * it must implement Runnable.
     */
    constructor(extra: CallbackHost, target: Handler, owner: j_2) : this(target, owner, extra, 0)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                if (event === Lifecycle.Event.ON_DESTROY) {
                    val target = this.target
                    target as Handler
                    val owner = this.owner
                    owner as Runnable
                    target.removeCallbacks(owner)
                    // Unregistering after cleanup means the observer acts once and stops receiving
                    // events.
                    source.lifecycle.removeObserver(this)
                }
            }
            1 -> {
                if (event === Lifecycle.Event.ON_DESTROY) {
                    val target = this.target
                    target as t_2
                    target.U.c(this)
                    ImageViewerFragmentState.active = false
                    val owner = this.owner
                    owner as v0_2
                    val extra = this.extra
                    owner.a.removeCallbacks(
                        FunctionRunnable(
                            extra as Function0<*>,
                            2
                        )
                    )
                    val `view` = owner.a
                    // owner.a must be a ViewGroup; otherwise this cast throws.
                    ViewReleaser.release(`view` as ViewGroup)
                }
            }
            else -> {
                if (event === Lifecycle.Event.ON_DESTROY) {
                    val target = this.target
                    target as LifecycleOwner
                    // This branch unregisters from the target's lifecycle, not from the event
                    // source as kind 0 does.
                    target.lifecycle.removeObserver(this)
                    ImageViewerState.active = false
                    val owner = this.owner
                    owner as v0_2
                    val extra = this.extra
                    owner.a.removeCallbacks(
                        FunctionRunnable(
                            extra as Function0<*>,
                            4
                        )
                    )
                    val `view` = owner.a
                    ViewReleaser.release(`view` as ViewGroup)
                }
            }
        }
    }
}
