/*
 * Base Activity for the app's screens: it caps the font scale used for resources, records each
 * live activity in ActivityStack from onCreate until onDestroy, and styles the status and
 * navigation bars with ImmersionBar. When shouldOverridePendingTransition returns true, it plays a
 * bottom slide animation on both open and close.
 */
package com.elnolix.base.common.activity

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.elnolix.app.nfcreader.activity.NfcCardListActivity
import com.elnolix.base.common.R
import compat.ColorCompat
import com.weikaiyun.fragmentation.SupportActivity
import stack.ActivityStack

/**
 * 基础的Activity
 */
open class BaseActivity : SupportActivity() {

  /**
   * A system scale of 1.3 becomes 1.2 and 0.85 becomes 0.9. The configuration is copied first, so
   * the one from super is not changed.
   */
  override fun getResources(): Resources {
    val res = super.getResources()
    //clamp font scale to 0.9..1.2
    val config = Configuration(res.configuration).apply {
      val increase = when {
        fontScale < 0.9f -> 0.9f
        fontScale > 1.2f -> 1.2f
        else -> fontScale
      }
      fontScale = increase
    }
    return createConfigurationContext(config).resources
  }

  /**
   * By default only NfcCardListActivity gets the bottom slide; subclasses override this to choose
   * for themselves.
   */
  open fun shouldOverridePendingTransition(): Boolean {
    return this is NfcCardListActivity
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (shouldOverridePendingTransition()) {
      overridePendingTransition(R.anim.abc_slide_in_bottom, 0)
    }
    // Paired with the removal in onDestroy, so the stack holds only activities that have not yet
    // been destroyed.
    ActivityStack.activities.add(this)
    val immersionBar = ImmersionBar.with(this)
    immersionBar.statusBarColorInt(ColorCompat.getColor(this, R.color.color_background_0))
    immersionBar.navigationBarColorInt(ColorCompat.getColor(this, R.color.color_background_0))
    immersionBar.statusBarDarkFont(true)
    val barParams = immersionBar
    barParams.fitsSystemWindows(true)
    barParams.keyboardEnable(true)
    barParams.fitsSystemWindows(true)
    barParams.keyboardEnable(true)
    immersionBar.init()
  }

  override fun onDestroy() {
    super.onDestroy()
    ActivityStack.activities.remove(this)
  }

  /**
   * The exit animation is set after super.finish() so that it applies to this closing transition.
   */
  override fun finish() {
    super.finish()
    if (shouldOverridePendingTransition()) {
      overridePendingTransition(0, R.anim.abc_slide_out_bottom)
    }
  }
}
