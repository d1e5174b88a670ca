/*
 * Hosts the home and mine tabs in one container and wires the bottom navigation bar to switch
 * between them. On a fresh view both child fragments are created and loaded. When a HomeFragment
 * already exists in the child fragment manager, the existing instances are looked up and reused,
 * so no duplicates are added.
 */
package com.elnolix.app.main.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import com.google.android.material.navigation.NavigationBarView
import com.elnolix.app.main.R
import com.elnolix.app.mine.fragment.MineFragment
import com.elnolix.base.common.fragment.BaseFragment
import com.elnolix.base.router.service.IMineService
import com.elnolix.kernel.util.bindFragmentView
import com.weikaiyun.fragmentation.SupportFragment
import helper.LiveDataUtils
import router.ServiceRouter

public class MainFragment : BaseFragment() {

    private val bottomNavigation: NavigationBarView by bindFragmentView(R.id.bottom_navigation)

    /**
     * Index 0 holds HomeFragment and index 1 the mine fragment; BottomInsetsListener indexes this
     * array by tab.
     */
    val fragments = arrayOfNulls<SupportFragment>(2)

    var currentTab = 0

    override fun getContentLayoutId() = R.layout.fragment_main

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // 进入主页时隐藏标题栏
        setActionBarVisible(false)

        // 已有 HomeFragment 时复用，否则新建并加载
        val homeFragment = LiveDataUtils.findFragment(childFragmentManager, HomeFragment::class.java)
        if (null == homeFragment) {
            fragments[0] = HomeFragment().apply { arguments = Bundle() }
            fragments[1] = (ServiceRouter.getService(IMineService::class.java) as IMineService)
                .createMineFragment()

            // Index 0 is the fragment shown at start, which matches the initial value of
            // currentTab.
            loadMultipleRootFragment(R.id.fl_tab_container, 0, fragments[0]!!, fragments[1]!!)

        }else{
            fragments[0] = homeFragment

            fragments[1] = (ServiceRouter.getService(IMineService::class.java) as IMineService)
                .let {
                    LiveDataUtils.findFragment(childFragmentManager, MineFragment::class.java)
                }

        }

    }

    override fun initViews() {

    }

    override fun initData() {

        // Two separate listener instances are installed, and they share state only through this
        // fragment.
        ViewCompat.setOnApplyWindowInsetsListener(bottomNavigation, BottomInsetsListener(this))

        // Item 样式修复
        bottomNavigation.itemIconTintList = null

        // 设置点击监听
        bottomNavigation.setOnItemSelectedListener(BottomInsetsListener(this))

    }

    public companion object {
        fun newInstance() = MainFragment()
    }

}
