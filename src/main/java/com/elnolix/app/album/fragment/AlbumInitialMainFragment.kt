/*
 * Runs an album backup setup flow as pages in a ViewPager2 that only code can move. An EventBus
 * "next_album_destination_setup" event moves it forward, and the back view or system back moves it
 * back. The finish view posts a different EventBus event for page 0, page 1 and any later page,
 * and is enabled from the activity-shared view model's backup status. The fragment registers with
 * EventBus in onCreate and unregisters in onDestroy, so it receives events only between those
 * calls.
 */
package com.elnolix.app.album.fragment

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.elnolix.android.files.base.FilePermissionFragment
import com.elnolix.app.album.R
import com.elnolix.app.album.adapter.AlbumBackupPagerAdapter
import com.elnolix.app.album.helper.AlbumBackupDialogHelper
import com.elnolix.app.album.viewmodel.AlbumMainViewModel
import com.elnolix.kernel.util.bindFragmentView
import com.elnolix.sdk.core.util.FragmentUtils
import event.MessageEvent
import com.elnolix.android.files.navigation.StorageItem
import androidx.activity.addCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.slf4j.helpers.c_2

class AlbumInitialMainFragment : FilePermissionFragment() {

    companion object

    // Shared with the hosting activity; created through an explicit factory
    private val viewModel: AlbumMainViewModel by viewModels(ownerProducer = ::requireActivity) {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = AlbumMainViewModel() as T
        }
    }

    /**
     * Assigned in initData; onMessageEvent reads its pageCount, so initData must run before any
     * event is handled.
     */
    lateinit var pagerAdapter: AlbumBackupPagerAdapter

    private val viewPager by bindFragmentView<ViewPager2>(R.id.viewPager, this)
    private val finishView by bindFragmentView<TextView>(R.id.app_album_next, this)
    private val indicator by bindFragmentView<ViewGroup>(R.id.indicator, this)

    override fun onStorageListReady(storageList: List<StorageItem>) {

    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_album_initial_main
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        arguments?.getBoolean("is_initialize_from_home", true)
    }

    override fun initData() {
        viewPager.registerOnPageChangeCallback(AlbumInitialPageChangeListener(this))
        viewPager.adapter = AlbumBackupPagerAdapter(this).also { pagerAdapter = it }
        // Swiping is off, so currentItem changes only through the back handlers and
        // onMessageEvent.
        viewPager.isUserInputEnabled = false
        // Tied to the view lifecycle, so the observer is dropped with the view; true enables the
        // finish view, false disables it.
        viewModel.backupStatusLiveData.observe(viewLifecycleOwner) { data ->
            finishView.isEnabled = data
        }
        // The host activity hands its back presses to onBackPressed: back goes to the previous
        // page, and on the first page leaves the activity.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // On page 0 the callback disables itself before re-dispatching; otherwise the
            // dispatcher would call this same callback again instead of letting the activity
            // leave.
            if (!onBackPressed()) {
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun initViews() {
        rightButton.setImageResource(R.drawable.icon_close)
        setBackButtonVisible(false)
        setRightButtonVisible(true)

        // Same step back as onBackPressed, but on page 0 it does nothing.
        setBackViewClickListener {
            val currentItem = viewPager.currentItem
            if (currentItem > 0) {
                viewPager.currentItem = currentItem - 1

            }
        }

        setRightButtonClickListener {
            // Passes a callback that navigates back from this fragment.
            AlbumBackupDialogHelper.showBackupDialog(requireActivity()) {
                FragmentUtils.navigateBack(this@AlbumInitialMainFragment)
            }
        }

        c_2.e(finishView) {
            // For example, on page 1 this posts "event_finish_select_albums", and page 2 or any
            // higher page falls to the else branch.
            when (viewPager.currentItem) {
                0 -> { // Set album destination
                    EventBus.getDefault().post(MessageEvent("event_finish_set_album_destination"))
                }
                1 -> { // Choose albums to back up
                    EventBus.getDefault().post(MessageEvent("event_finish_select_albums"))
                }
                else -> { // Automatically back up new photos or videos from albums
                    EventBus.getDefault().post(MessageEvent("event_finish_album_backup_all_init"))
                }
            }
        }

        c_2.y(indicator)
        c_2.y(finishView)
    }

    fun getFinishView2(): TextView = finishView

    fun getIndicator2(): ViewGroup = indicator

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    // Advances to the next page when the destination setup step reports completion
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.key) {
            "next_album_destination_setup" -> {
                // Stops at the last page: with pageCount 3 and currentItem 2, the event is
                // ignored.
                if(viewPager.currentItem < pagerAdapter.pageCount - 1){
                    viewPager.currentItem = viewPager.currentItem + 1
                }
            }
        }
    }

    /**
     * Returns true when it stepped back a page (e.g. 2 to 1); false on page 0 so the caller can
     * let the activity handle back.
     */
    fun onBackPressed(): Boolean {
        val currentItem = viewPager.currentItem
        if (currentItem > 0) {
            viewPager.currentItem = currentItem - 1
            return true
        }
        return false
    }
}
