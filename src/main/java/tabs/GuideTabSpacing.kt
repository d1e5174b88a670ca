package tabs

import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

/**
 * The user guide's tab spacing, posted once the tabs exist: each tab loses its padding, takes its
 * text width and gets [margin] on both sides. This is kind 3 of app.ui.tasks.DeferredAction, which
 * stays out of the build (its other kinds run library internals).
 */
class GuideTabSpacing(private val margin: Int, private val tabLayout: TabLayout) : Runnable {
    override fun run() {
        try {
            val tabStrip = tabLayout.getChildAt(0) as LinearLayout
            for (i in 0 until tabStrip.childCount) {
                val tabView = tabStrip.getChildAt(i)
                val textViewField = tabView.javaClass.getDeclaredField("textView").apply { isAccessible = true }
                val textView = textViewField[tabView] as TextView
                tabView.setPadding(0, 0, 0, 0)
                var width = textView.width
                // Before layout the width is 0: measure the text at its natural size.
                if (width == 0) {
                    textView.measure(0, 0)
                    width = textView.measuredWidth
                }
                val params = tabView.layoutParams as LinearLayout.LayoutParams
                params.width = width
                params.leftMargin = margin
                params.rightMargin = margin
                tabView.layoutParams = params
                tabView.invalidate()
            }
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }
}
