/*
 * Base for bottom-sheet dialogs that wrap a subclass content layout in a shared frame with a
 * title, back view and confirm view. onCreateView inflates the frame and adds the layout named by
 * getContentLayoutId to its content container. onViewCreated then sets dim, cancel behavior,
 * listeners and the sheet's peek and maximum heights before it calls setupContent. A main-looper
 * handler serves delayed dismissal and is cleared in onDestroyView together with the dialog field.
 * An instance restored from saved state dismisses itself in onCreate.
 */
package com.elnolix.base.common.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elnolix.base.common.R
import com.elnolix.kernel.util.AppUtils
import com.elnolix.kernel.util.bindFragmentView
import com.tencent.mars.xlog.Log
import app.router.AppContextHolder
import org.slf4j.helpers.c_2

abstract class BaseBottomSheetDialogFragment<T> : BottomSheetDialogFragment() {
  /**
   * Cleared in onDestroyView so that no reference outlives the view.
   */
  protected var dialog: DialogController? = null
  private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
  /**
   * 60% of the real screen height in pixels, measured once when the fragment is constructed; a
   * 2400 px display gives 1440. Construction therefore needs AppContextHolder to have a context. A
   * value of 0 keeps the behavior's default peek height.
   */
  var peekHeight: Int = (DisplayMetrics().also { (AppContextHolder.requireContext()
      .applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
      .defaultDisplay.getRealMetrics(it) }.heightPixels * 0.6f).toInt()

  /**
   * 90% of the real screen height (2160 on a 2400 px display). It is applied as the sheet's
   * maxHeight, and 0 skips that step.
   */
  var expandedHeight: Int = (DisplayMetrics().also { (AppContextHolder.requireContext()
      .applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
      .defaultDisplay.getRealMetrics(it) }.heightPixels * 0.9f).toInt()

  private var cancelable: Boolean = true
  /**
   * Read only in onViewCreated, so it must be set before the view is created to have any effect.
   */
  var canceledOnTouchOutside: Boolean = true

  protected abstract val titleText: String
  protected abstract val getContentLayoutId: Int


  protected val rootView by bindFragmentView<View>(R.id.bottom_sheet_root_view)
  protected val actionBarView by bindFragmentView<View>(R.id.action_bar_view)
  protected val titleView by bindFragmentView<TextView>(R.id.bottom_sheet_title)
  protected val backView by bindFragmentView<ImageView>(R.id.bottom_sheet_right_button)
  protected val confirmView: TextView by bindFragmentView(R.id.confirm_select)

  private val handler = Handler(Looper.getMainLooper())

  /**
   * The window dim is changed in onViewCreated only when this differs from 0.6.
   */
  protected val dimAmount: Float = 0.6f

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    val view = inflater.inflate(R.layout.fragment_base_bottom_sheet, container, false)

    // Inflated with container as the parent for its layout params but not attached. The next line
    // adds it to fragment_content_container.
    val contentView = LayoutInflater.from(context).inflate(getContentLayoutId, container, false)

    view.findViewById<ViewGroup>(R.id.fragment_content_container).addView(contentView)
    return view
  }

  override fun onDestroyView() {
    // Drops any pending delayed dismiss so that it cannot run after the view is gone.
    handler.removeCallbacksAndMessages(null)
    dialog = null
    super.onDestroyView()
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?,
  ) {

    // Null when the fragment is not shown as a dialog; in that case only the title, confirm
    // typeface and setupContent steps below run.
    val dialog = super.getDialog() as BottomSheetDialog?
    if (dialog != null) {
      if (dimAmount != 0.6f) {
        val window = dialog.window
        val layoutParams = window?.attributes
        layoutParams?.dimAmount = dimAmount
        Log.i("BaseBottomSheetDialogFragment", "amount: ${layoutParams?.dimAmount}")
        // FLAG_DIM_BEHIND is OR-ed into the existing flags so the dim amount takes effect. The
        // attributes are then assigned back to the window to apply the change.
        val flags = (layoutParams?.flags?.or(WindowManager.LayoutParams.FLAG_DIM_BEHIND))
        if (flags != null) {
          layoutParams?.flags = flags
        }
        window?.attributes = layoutParams
      }
      dialog.setCancelable(cancelable)
      dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
      // 监听 dialog 的生命周期
      dialog.setOnShowListener(DialogShowListener(this, 0))

      dialog.setOnCancelListener(DialogCancelListener(this, dialog))
      dialog.setOnDismissListener(DialogDismissListener(this, dialog))

      // 关键：设置BottomSheet的行为
      val bottomSheet = dialog.findViewById<FrameLayout>(
          com.google.android.material.R.id.design_bottom_sheet)
      if (bottomSheet != null) {
        // 设置固定高度
        val layoutParams = bottomSheet.layoutParams
        // The container fills its parent; the visible height is then bounded by peekHeight and
        // maxHeight below.
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT

        // 配置行为
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        // Starts collapsed, so the sheet first appears at the peek height.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        // 设置初始的折叠高度（peekHeight），有值且不为0才应用
        if (peekHeight != 0) {
          bottomSheetBehavior?.peekHeight = peekHeight
        }
        if (expandedHeight != 0) {
          bottomSheetBehavior?.maxHeight = expandedHeight
        }

        bottomSheetBehavior?.addBottomSheetCallback(BottomSheetDismissCallback(this, dialog))
      }
    }
    titleView.text = titleText
    c_2.e(backView) { dismiss() }
    confirmView.typeface = AppUtils.getAppTypeface()
    // Runs last, after the frame and dialog are configured, so subclasses can use the bound views
    // and the dialog state.
    setupContent()
  }

  /**
   * Called at the end of every onViewCreated.
   */
  protected abstract fun setupContent()

  /** Receives the picked value (a StorageItem, a folder name); subclasses call it before closing. */
  var resultListener: SerializablePredicate? = null

  /** Closes the sheet, as the back view does. */
  fun close() = dismiss()

  /** The confirm view, for helpers outside the subclass. */
  fun getConfirmView2(): TextView = confirmView

  /**
   * If the view is destroyed first, onDestroyView removes this pending dismiss.
   */
  fun showDelayed() {
    // Posted on the main looper after 100 ms: the sheet closes once the choice has been seen.
    handler.postDelayed({ dismiss() }, 100) // 延迟100ms
  }

  override fun getTheme(): Int {
    return R.style.BaseBottomSheetDialog
  }

  /**
   * A sheet recreated from saved state, for example after rotation, is dismissed rather than shown
   * again.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (savedInstanceState != null) {
      dismiss()
    }
  }
}
