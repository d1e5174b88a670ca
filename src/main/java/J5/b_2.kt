package J5

import android.view.View
import android.view.ViewGroup

/** View lookups by tag. */
object b_2 {
    /**
     * The child of [parent] (a ViewPager2 looks through its RecyclerView's pages) whose tag [tagId]
     * equals [key], or null when no attached page carries it.
     */
    @JvmStatic
    fun N(parent: ViewGroup, tagId: Int, key: Any?): View? {
        val pages = (parent.getChildAt(0) as? ViewGroup)?.takeIf { parent is androidx.viewpager2.widget.ViewPager2 } ?: parent
        for (i in 0 until pages.childCount) {
            val child = pages.getChildAt(i)
            if (child.getTag(tagId) == key) return child
        }
        return null
    }
}
