package tabs

import com.elnolix.app.filemanager.R
import com.elnolix.app.filemanager.fragment.UserGuideMainFragment
import com.google.android.material.tabs.TabLayout

/** Follows the user guide's page dots: the confirm button reads "Done" on the last page and "Next" before it. */
class GuideTabSelectedListener(private val fragment: UserGuideMainFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val isLast = tab.position == fragment.getTabLayout3().tabCount - 1
        fragment.getConfirmView3().setText(if (isLast) R.string.done else R.string.next)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
