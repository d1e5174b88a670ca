/*
 * A bottom sheet that hosts another fragment, named by class in its arguments, inside its content
 * layout. setupContent reads ARG_FRAGMENT_CLASS and ARG_FRAGMENT_ARGS, creates the fragment
 * through its no-argument constructor, gives it the bundle and places it in
 * fragment_host_container. dismiss first pops the whole child back stack.
 */
package com.elnolix.base.common.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import com.elnolix.base.common.R

open class BottomSheetContainerFragment : BaseBottomSheetDialogFragment<Unit>() {


  private var fragmentClassName: String? = null


  private var fragmentArgs: Bundle? = null
  override fun dismiss() {
    childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    super.dismiss()
  }

  override fun setupContent() {
    fragmentClassName = arguments?.getString(ARG_FRAGMENT_CLASS)
    fragmentArgs = arguments?.getBundle(ARG_FRAGMENT_ARGS)

    fragmentClassName?.let { className ->
      // 通过类名动态加载目标 Fragment
      val fragmentClass = Class.forName(className).getDeclaredConstructor().newInstance()
      (fragmentClass as Fragment).apply {
        arguments = fragmentArgs
      }
      // Commits while allowing state loss.
      childFragmentManager.commit(true) {
        replace(R.id.fragment_host_container, fragmentClass)
      }
    }
  }


  companion object {

    const val ARG_FRAGMENT_CLASS = "key_fragment_class"
    const val ARG_FRAGMENT_ARGS = "key_fragment_args"

  }

  override val titleText: String
    get() = ""
  override val getContentLayoutId: Int
    get() = R.layout.bottom_sheet_fragment_container
}
