/*
 * Bottom sheet that lists storage volumes so the user can pick one, driven by lists and a mode
 * passed in the arguments. onCreate copies the arguments into removeList, highlightList and
 * selectFrom, and selectFrom then decides the title. setupContent builds the adapter from
 * removeList and makes each selection enable the confirm view. It then starts observing
 * StorageVolumes and launches a loading coroutine. onStart resizes the empty-state layout from the
 * screen's aspect ratio whenever that layout is showing.
 */
package com.elnolix.app.filemanager.fragment

import app.filelist.StorageSelectAdapter
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import android.util.DisplayMetrics
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Intrinsics
import app.router.AppContextHolder
import com.elnolix.android.files.navigation.StorageItem
import com.elnolix.android.files.navigation.StorageVolumes
import com.elnolix.app.filemanager.R
import com.elnolix.app.filemanager.entity.StorageItemWrapper
import com.elnolix.base.common.activity.BaseBottomSheetDialogFragment
import com.elnolix.kernel.util.bindFragmentView
import com.elnolix.sdk.core.util.FragmentUtils
import kotlinx.coroutines.launch
import decoration.SpacingDecoration
import org.slf4j.helpers.c_2
import app.support2.AppUtils

class SelectStorageFragment : BaseBottomSheetDialogFragment<StorageItem>() {
    internal val recyclerView by bindFragmentView<RecyclerView>(R.id.recycler_view, this)
    internal val emptyView by bindFragmentView<TextView>(R.id.file_manager_no_device_tip, this)
    private val emptyViewLayout by bindFragmentView<View>(R.id.file_manager_no_device_tip_layout, this)

    /**
     * Filled from the arguments in onCreate and handed to the adapter in setupContent, so it must
     * be complete before setupContent runs.
     */
    internal val removeList = ArrayList<String>()
    internal val highlightList = ArrayList<String>()

    /**
     * Holds one of source, destination or album, each of which picks a title. Any other value,
     * including null, leaves the title empty.
     */
    internal var selectFrom: String? = null

    internal lateinit var mAdapter: StorageSelectAdapter

    companion object {
        /**
         * Runs on every selection, so the ConfirmClickListener built here always carries the most
         * recently chosen wrapper.
         */
        @JvmStatic
        fun setConfirmViewEnable(fragment: SelectStorageFragment, item: StorageItemWrapper) {
            fragment.getConfirmView2().isEnabled = true
            c_2.e(fragment.getConfirmView2(), ConfirmClickListener(fragment, item))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, both lists stay empty and selectFrom stays null.
        arguments?.let {
            val temp = it.getStringArrayList("select_remove_list")
            if (temp != null) {
                removeList.addAll(temp)
            }

            val highlight = it.getStringArrayList("select_highlight_list")
            if (highlight != null) {
                highlightList.addAll(highlight)
            }

            selectFrom = it.getString("select_from")
        }
    }

    override fun onStart() {
        super.onStart()
        // The empty-state layout is only resized when it is visible.
        if (getEmptyViewLayout2().isVisible) {
            // 根据屏幕高度，动态调整下高度
            val emptyParams = getEmptyViewLayout2().layoutParams as ViewGroup.MarginLayoutParams
            val screenHeight: Float =
                DisplayMetrics().also { (requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(it) }.heightPixels
                    .toFloat()
            val widthPixels =
                DisplayMetrics().also { (requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(it) }.widthPixels
            // The rate is height over width from the real display metrics. For example, 2400 by
            // 1080 gives about 2.22, which is past 2.0, so sw_380pt is used. 1920 by 1080 gives
            // about 1.78 and picks sw_300pt. A landscape screen gives a rate below 1 and lands in
            // the first bucket.
            val rate: Float = screenHeight / widthPixels
            when {
                rate <= 1.2f -> emptyParams.height = FragmentUtils.getDimensionPixelSize(R.dimen.sw_200pt, this)
                rate <= 1.5f -> emptyParams.height = FragmentUtils.getDimensionPixelSize(R.dimen.sw_240pt, this)
                rate <= 1.78f -> emptyParams.height = FragmentUtils.getDimensionPixelSize(R.dimen.sw_300pt, this)
                rate <= 2.0f -> emptyParams.height = FragmentUtils.getDimensionPixelSize(R.dimen.sw_350pt, this)
                else -> emptyParams.height = FragmentUtils.getDimensionPixelSize(R.dimen.sw_380pt, this)
            }
        }
    }

    override val titleText: String get() {
        // TextUtils.equals accepts null, so a missing select_from falls through every branch to
        // the empty string.
        return if (TextUtils.equals(selectFrom, "source")) {
            getString(R.string.app_filemanager_select_source)
        } else if (TextUtils.equals(selectFrom, "destination")) {
            getString(R.string.app_filemanager_select_destination)
        } else if (TextUtils.equals(selectFrom, "album")) {
            getString(R.string.app_album_select_drive_title)
        } else {
            ""
        }
    }

    override val getContentLayoutId: Int get() {
        return R.layout.fragment_select_storage
    }

    /**
     * The confirm view is shown here but is only enabled by setConfirmViewEnable once an item is
     * chosen. The adapter is attached before the observer and the coroutine start, so data
     * arriving from either has a list to fill.
     */
    override fun setupContent() {
        getConfirmView2().isVisible = true
        mAdapter = StorageSelectAdapter(removeList).apply {
            selectListener = { wrapper: StorageItemWrapper ->
                setConfirmViewEnable(this@SelectStorageFragment, wrapper)
            }
        }

        Intrinsics.checkNotNull(mAdapter)
        Intrinsics.checkNotNull(mAdapter)
        getRecyclerView4().adapter = mAdapter

        // Spacing is read from application resources. AppUtils.getApplication() is used when
        // AppContextHolder.context is null.
        val decoration =
            SpacingDecoration((AppContextHolder.context ?: AppUtils.getApplication()).applicationContext.resources.getDimensionPixelOffset(R.dimen.sw_16pt))
        getRecyclerView4().addItemDecoration(decoration)

        // The observer is tied to viewLifecycleOwner, so updates stop when the view is destroyed.
        // StorageListObserver receives this fragment to apply them.
        StorageVolumes.getInstance().observe(viewLifecycleOwner, Observer(StorageListObserver(this)::invoke))

        // The coroutine runs in the fragment's lifecycleScope, so it is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch { loadStorageCoroutine() }
    }
    fun getEmptyViewLayout2(): View = emptyViewLayout

    fun getRecyclerView4(): RecyclerView = recyclerView
}
