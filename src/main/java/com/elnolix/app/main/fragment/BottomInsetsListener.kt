package com.elnolix.app.main.fragment

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.navigation.NavigationBarView
import com.elnolix.app.main.R

// 底部导航栏的 insets 处理与点击切换处理
internal class BottomInsetsListener(private val mainFragment: MainFragment) :
    OnApplyWindowInsetsListener, NavigationBarView.OnItemSelectedListener {

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {

        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        // 底部 Margin = sw_16pt + 系统栏高度
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        // The margin is recomputed from scratch on each pass, so repeated insets never add up. For
        // example, 48px plus a 63px system bar gives 111px.
        params.bottomMargin =
            mainFragment.resources.getDimensionPixelSize(R.dimen.sw_16pt) + systemBars.bottom
        view.layoutParams = params

        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    // 点击切换处理
    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        val toSwitch =  when (item.itemId) {
            R.id.tab_home -> 0
            R.id.tab_mine -> 1
            else -> return false
        }

        // Unknown items and reselecting the current tab both return false. Otherwise only
        // currentTab is updated.
        if(mainFragment.currentTab == toSwitch) return false

        mainFragment.showHideFragment(mainFragment.fragments[toSwitch]!!, mainFragment.fragments[mainFragment.currentTab])
        mainFragment.currentTab = toSwitch

        return true
    }
}
