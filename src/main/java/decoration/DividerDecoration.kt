package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even [space] between the cells of a [spanCount]-column grid; with [includeEdge] the outer edges
 * get [space] too. The one-argument form puts half of [space] on every side of each cell.
 */
class DividerDecoration(private val spanCount: Int, private val space: Int, private val includeEdge: Boolean) :
    RecyclerView.ItemDecoration() {

    private var uniform = false

    constructor(space: Int) : this(1, space, false) {
        uniform = true
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (uniform) {
            outRect.set(space / 2, space / 2, space / 2, space / 2)
            return
        }
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val column = position % spanCount
        if (includeEdge) {
            outRect.left = space - column * space / spanCount
            outRect.right = (column + 1) * space / spanCount
            if (position < spanCount) outRect.top = space
            outRect.bottom = space
        } else {
            outRect.left = column * space / spanCount
            outRect.right = space - (column + 1) * space / spanCount
            if (position >= spanCount) outRect.top = space
        }
    }
}
