package ui

import com.weikaiyun.fragmentation.SupportFragment

/** Base of the app's fragments (BaseFragment). */
abstract class CoreFragment : SupportFragment()
