/*
 * A FragmentContainerActivity with no behavior of its own.
 */
package com.elnolix.base.common.activity

class DevelopToolActivity : FragmentContainerActivity() {
  companion object {
    const val defaultFlag = 0
  }
}
