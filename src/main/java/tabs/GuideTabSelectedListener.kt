package tabs

import android.view.View
import com.elnolix.app.filemanager.fragment.UserGuideMainFragment
import com.google.android.material.tabs.TabLayout

/**
 * Follows the user guide's page dots. The confirm button closes the guide (UserGuideClick3), so it
 * is offered on the last page only; before it the user swipes on, or skips/closes.
 */
class GuideTabSelectedListener(private val fragment: UserGuideMainFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val isLast = tab.position == fragment.getTabLayout3().tabCount - 1
        fragment.getConfirmView3().visibility = if (isLast) View.VISIBLE else View.INVISIBLE
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
