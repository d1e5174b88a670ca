/*
 * Activity that shows one fragment, named by class in the intent extras, in
 * fragment_content_container, and takes its transition choice from the intent.
 */
package com.elnolix.base.common.activity

import android.os.Bundle
import androidx.fragment.app.commit
import com.elnolix.base.common.R

open class FragmentContainerActivity : BaseActivity() {
  companion object {
    var needOverridePendingTransition: Boolean = false
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Read before super.onCreate because BaseActivity.onCreate calls
    // shouldOverridePendingTransition. As a companion field, the value is shared by all instances.
    needOverridePendingTransition = intent.getBooleanExtra("needOverridePendingTransition", false)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_fragment_container)
    // On recreation the fragment manager restores the fragment itself, so the fragment is added
    // only on first creation.
    if (savedInstanceState == null) {
      val className = intent.getStringExtra("extra_fragment_class_name")
      val bundle = intent.getBundleExtra("extra_fragment_args")
      if (!className.isNullOrEmpty()) {
        val fragment = supportFragmentManager.fragmentFactory.instantiate(
            classLoader, className)
        fragment.arguments = bundle
        supportFragmentManager.commit(true) {
          replace(R.id.fragment_content_container, fragment)
        }
      }
    }
  }

  override fun shouldOverridePendingTransition(): Boolean {
    return needOverridePendingTransition
  }
}
