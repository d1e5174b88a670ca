package app.lifecycle

import androidx.viewpager2.widget.ViewPager2

/** ViewPager2 page callback that hands each newly selected position to [onPageSelected]. */
class PageChangeCallback(private val onSelected: (Int) -> Unit) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        onSelected(position)
    }
}
