/*
 * Runs app-wide setup when the application starts: it initializes MMKV, stores the default MMKV
 * instance in CoreMmkvHolder, initializes AppInitializer, and installs a global FragmentConfig
 * with pop-enter and exit animations. The other lifecycle callbacks only log or do nothing.
 */
package com.elnolix.base.common

import android.app.Application
import android.content.res.Configuration
import android.util.Log
import com.elnolix.sdk.core.util.CoreMmkvHolder
import com.tencent.mmkv.MMKV
import config.FragmentConfig
import holder.InstanceHolder
import initializer.AppInitializer
import v4.AppComponent

class BaseCommonComponent : AppComponent {

  override fun onAppCreate(application: Application) {
    Log.d("BaseCommonComponent", "onAppCreate")
    // MMKV.initialize has to run before MMKV.defaultMMKV() on the next line, because the default
    // instance is only available after initialization.
    MMKV.initialize(application)
    CoreMmkvHolder.defaultMMKV = MMKV.defaultMMKV()
    val instance = InstanceHolder.instance
    AppInitializer.init(application)
    val config = FragmentConfig()
    config.mode = 0
    config.popEnterAnim = com.weikaiyun.fragmentation.R.anim.h_fragment_pop_enter
    config.exitAnim = com.weikaiyun.fragmentation.R.anim.h_fragment_exit
    FragmentConfig.instance = FragmentConfig(config)
  }

  override fun onAgreePrivacy() {
    Log.d("BaseCommonComponent", "onAgreePrivacy")
  }

  override fun onTerminate() {
    Log.d("BaseCommonComponent", "onTerminate")
  }

  override fun onAppForeground() {
    Log.d("BaseCommonComponent", "onAppForeground")
  }

  override fun onAppBackground() {
    Log.d("BaseCommonComponent", "onAppBackground")
  }

  override fun onConfigurationChanged(config: Configuration) {}

  override fun onLowMemory() {}
}
