/*
 * Hosts the user guide: a ViewPager2 of pages from AlbumListPagerAdapter, linked to a TabLayout of
 * page indicators, plus skip, close and confirm controls. initData builds the pager, attaches the
 * tabs and listens for tab selection. initViews hides the action bar, spaces the tabs after layout
 * and shows either skip or close depending on isFromHome. It then hands each control a click
 * handler bound to this fragment.
 */
package com.elnolix.app.filemanager.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.elnolix.app.album.adapter.AlbumListPagerAdapter
import com.elnolix.app.filemanager.R
import com.elnolix.base.common.fragment.BaseFragment
import com.elnolix.kernel.util.AppUtils
import com.elnolix.kernel.util.bindFragmentView
import com.elnolix.sdk.core.util.FragmentUtils
import org.slf4j.helpers.c_2
import tabs.GuideTabSelectedListener
import com.google.android.material.tabs.TabLayoutMediator as TabPagerMediator
import tabs.GuideTabSpacing

class UserGuideMainFragment : BaseFragment() {
    private val viewPager by bindFragmentView<ViewPager2>(R.id.viewPager, this)
    private val tabLayout by bindFragmentView<TabLayout>(R.id.tabLayout, this)
    private val confirmView by bindFragmentView<TextView>(R.id.confirm_guide, this)
    private val skipView by bindFragmentView<TextView>(R.id.skip_view, this)
    private val closeView by bindFragmentView<View>(R.id.close_imageview, this)

    private lateinit var pagerAdapter: AlbumListPagerAdapter
    private var isFromHome = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // getBoolean returns false for a missing key, so a guide opened without this argument
            // shows the close button.
            isFromHome = getBoolean("isFromHome") ?: false
        }
    }

    fun isFullScreen(): Boolean = true

    override fun getContentLayoutId(): Int = R.layout.fragment_user_guide

    override fun initData() {
        pagerAdapter = AlbumListPagerAdapter(1, this)
        viewPager.adapter = pagerAdapter

        // The page dots carry no label, so the tabs are left as the mediator makes them.
        TabPagerMediator(getTabLayout3(), viewPager) { _, _ -> }.attach()

        // The listener gets this fragment so it can react to the selected page.
        getTabLayout3().addOnTabSelectedListener(GuideTabSelectedListener(this))
    }

    override fun initViews() {
        setActionBarVisible(false)

        // Posted so that it runs after the TabLayout has laid out its tabs, when the spacing can
        // be applied to them.
        getTabLayout3().post(GuideTabSpacing(FragmentUtils.getDimensionPixelSize(R.dimen.sw_4pt, this), getTabLayout3()))

        // Exactly one of skip and close is visible, never both.
        if (isFromHome) {
            getSkipView2().visibility = View.VISIBLE
            closeView.visibility = View.GONE
        } else {
            getSkipView2().visibility = View.GONE
            closeView.visibility = View.VISIBLE
        }
        getSkipView2().typeface = AppUtils.getAppTypeface()
        c_2.e(getSkipView2(), UserGuideClick1(this))
        c_2.e(closeView, UserGuideClick2(this))
        c_2.e(getConfirmView3(), UserGuideClick3(this))
    }

    fun getConfirmView3(): TextView = confirmView

    fun getSkipView2(): TextView = skipView

    fun getTabLayout3(): TabLayout = tabLayout
}
