package dragselect

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.dragselectrecyclerview.Mode
import com.elnolix.app.album.adapter.BasePhotoGroupAdapter

/**
 * Selects photos of an album grid by dragging: once started at a position, moving the finger
 * selects the range from there to the photo under it (RANGE) or each photo it passes (PATH), and
 * scrolls the list while the finger is in the top or bottom area. Ends on UP or CANCEL.
 */
class DragSelectTouchHelper(context: Context, private val adapter: BasePhotoGroupAdapter) : RecyclerView.OnItemTouchListener {

    /** Told when a drag selection starts and ends, with the mode's ordinal. */
    interface DragSelectCallback {
        fun onDragSelectionStart(mode: Int)
        fun onDragSelectionEnd(mode: Int)
    }

    var scrollUpAreaHeight = 0
    var scrollDownAreaHeight = 0
    var mode = Mode.RANGE
    var dragSelectCallback: DragSelectCallback? = null

    private val autoScrollStep = (8 * context.resources.displayMetrics.density).toInt()
    private val handler = Handler(Looper.getMainLooper())
    private var recyclerView: RecyclerView? = null
    private var active = false
    private var initialPosition = -1
    private var lastPosition = -1
    private var minReached = -1
    private var maxReached = -1
    private var autoScrollBy = 0
    private val autoScroll = object : Runnable {
        override fun run() {
            val list = recyclerView ?: return
            if (autoScrollBy == 0) return
            list.scrollBy(0, autoScrollBy)
            handler.postDelayed(this, 25)
        }
    }

    /**
     * Starts (active) or stops a drag selection. Starting selects the photo at position; a header
     * or a negative position starts nothing.
     */
    fun setDragSelectActive(position: Int, active: Boolean) {
        if (!active) {
            stop()
            return
        }
        if (position < 0 || position >= adapter.countItems() || adapter.isHeaderPosition(position)) return
        this.active = true
        initialPosition = position
        lastPosition = position
        minReached = position
        maxReached = position
        adapter.setPhotoSelected(position, true)
        dragSelectCallback?.onDragSelectionStart(mode.ordinal)
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        recyclerView = rv
        return active && adapter.countItems() > 0
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                autoScrollBy = when {
                    scrollUpAreaHeight > 0 && e.y < scrollUpAreaHeight -> -autoScrollStep
                    scrollDownAreaHeight > 0 && e.y > rv.height - scrollDownAreaHeight -> autoScrollStep
                    else -> 0
                }
                handler.removeCallbacks(autoScroll)
                if (autoScrollBy != 0) handler.post(autoScroll)
                val child = rv.findChildViewUnder(e.x, e.y) ?: return
                val position = rv.getChildAdapterPosition(child)
                if (position == RecyclerView.NO_POSITION || position == lastPosition) return
                if (mode == Mode.PATH) {
                    if (!adapter.isHeaderPosition(position)) adapter.setPhotoSelected(position, true)
                } else {
                    selectRange(position)
                }
                lastPosition = position
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> stop()
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    /** Selects initialPosition..position and unselects what an earlier, wider drag had reached. */
    private fun selectRange(position: Int) {
        val from = minOf(initialPosition, position)
        val to = maxOf(initialPosition, position)
        for (i in minReached until from) if (!adapter.isHeaderPosition(i)) adapter.setPhotoSelected(i, false)
        for (i in to + 1..maxReached) if (!adapter.isHeaderPosition(i)) adapter.setPhotoSelected(i, false)
        for (i in from..to) if (!adapter.isHeaderPosition(i)) adapter.setPhotoSelected(i, true)
        minReached = minOf(minReached, from)
        maxReached = maxOf(maxReached, to)
    }

    private fun stop() {
        autoScrollBy = 0
        handler.removeCallbacks(autoScroll)
        if (active) {
            active = false
            dragSelectCallback?.onDragSelectionEnd(mode.ordinal)
        }
        initialPosition = -1
        lastPosition = -1
    }
}
