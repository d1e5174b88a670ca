package pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Base of the app's ViewPager2 page adapters: pages are child fragments of [fragment]. */
abstract class FragmentPageAdapter(fragment: Fragment) : FragmentStateAdapter(fragment)
