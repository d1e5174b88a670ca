/*
 * Hosts a multi-step operation as fixed pages in a ViewPager2 and steps through them in response
 * to events from an activity-scoped PSSDOperateViewModel. Pages are built once from the subclass's
 * adapter and kept alive, and users cannot swipe until the page callback allows it. The back key,
 * the back view and the close button all first check backIntercepted, which the view model
 * toggles. Before stepping back, the current index is passed to notifyPreStep and then the pager
 * moves one page down. A new-intent event rewinds to page 0 unless a scan page is showing.
 */
package com.elnolix.app.nfcreader.fragment.main

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.lifecycle.PageChangeCallback
import com.elnolix.app.nfcreader.R
import com.elnolix.app.nfcreader.fragment.operate.NfcCardScanBaseFragment
import com.elnolix.app.nfcreader.viewmodel.PSSDOperateViewModel
import com.elnolix.base.common.fragment.BaseFragment
import com.elnolix.kernel.util.bindFragmentView
import com.elnolix.kernel.util.showDialog
import com.elnolix.sdk.core.util.FragmentUtils
import kotlinx.coroutines.launch

abstract class PSSDOperateBaseFragment : BaseFragment() {
    /**
     * Scoped to the activity, so every fragment of that activity that asks for this type gets the
     * same instance.
     */
    val operateViewModel by activityViewModels<PSSDOperateViewModel> {
        MainViewModelFactory {
            PSSDOperateViewModel()
        }
    }

    final override fun getContentLayoutId(): Int = R.layout.fragment_nfc_card_operate
    val viewPager by bindFragmentView<ViewPager2>(R.id.viewPager)
    lateinit var pagerAdapter: FragmentStateAdapter

   @JvmField var backIntercepted = false
    /**
     * Returns true when the press is consumed, either while intercepted or by moving back a page;
     * it returns false only on page 0, so the caller handles it.
     */
    fun onBackPressed(): Boolean {
        if (backIntercepted) {
            return true;
        }
         val currentItem = viewPager.currentItem
        return if (currentItem > 0) {
            operateViewModel.notifyPreStep(currentItem)
            viewPager.currentItem = currentItem - 1
            true
        } else {
            false
        }
    }

    override fun initData() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Any clear-result event finishes the whole activity, not just this fragment.
                operateViewModel.clearResultEvents.collect {
                    requireActivity().finish()
                }
            }
        }
        // The pages move the pager only through the view model: next page, or back N pages.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each collector runs in its own child coroutine so both flows are read at once;
                // both stop below STARTED and restart on return.
                launch { operateViewModel.nextStepEvents.collect(PssdOperateCollector(this@PSSDOperateBaseFragment, 1)) }
                launch { operateViewModel.preStepsEvents.collect(PssdOperateCollector(this@PSSDOperateBaseFragment, 2)) }
            }
        }
        viewPager.registerOnPageChangeCallback(PageChangeCallback {
            //限制用户只能滑动到当前渲染的页面
            viewPager.offscreenPageLimit = it + 1
            // Example: it = 2 while currentItem = 2 gives 0 >= 1, which is false, so swiping stays
            // off.
            viewPager.isUserInputEnabled = it - viewPager.currentItem >= 1
        })
        pagerAdapter = createPagerAdapter()
        viewPager.adapter = pagerAdapter
        viewPager.isUserInputEnabled = false
        // Setting the limit to the item count creates every page up front.
        viewPager.offscreenPageLimit = pagerAdapter.itemCount
        // The pages are fixed instances whose views are looked up once: a page pushed out by the
        // smaller limit above must stay cached, not be recycled and rebuilt without its listeners.
        (viewPager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView).setItemViewCacheSize(pagerAdapter.itemCount)

        lifecycleScope.launch {
            // Not tied to STARTED, so backIntercepted keeps updating while stopped, until the
            // scope ends.
            operateViewModel.forbiddenBackEvents.collect {
                backIntercepted = it
            }
        }
    }

    //子类根据需要重写
    abstract fun createPagerAdapter(): FragmentStateAdapter

    final override fun initViews() {
        setBackButtonVisible(true)
        setRightButtonVisible(true)
        setRightButtonClickListener {
            if (backIntercepted) return@setRightButtonClickListener
            showDialog(requireActivity(),getString(R.string.app_sure_to_exit_tip), null, onConfirm = {
                it.dismiss()
                FragmentUtils.navigateBack(this@PSSDOperateBaseFragment)
            }, onCancel = {
                it.dismiss()
            })
        }
        rightButton.setImageResource(R.drawable.icon_close)
        setBackViewClickListener {
            if (backIntercepted) return@setBackViewClickListener
            val currentItem = viewPager.currentItem
            if (currentItem == 0) {
                FragmentUtils.navigateBack(this@PSSDOperateBaseFragment)
            } else {
                //让前一步的fragment执行对应的逻辑
                operateViewModel.notifyPreStep(currentItem)
                viewPager.currentItem = currentItem - 1
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                operateViewModel.newIntentEvents.collect {
                    // On a scan page the tag (the device's reply) is that page's to read: no reset.
                    if (childFragmentManager.findFragmentByTag("f" + viewPager.currentItem) is NfcCardScanBaseFragment) return@collect
                    //将页面置为第一页
                    viewPager.offscreenPageLimit = 1
                    // Jumps without animation; the limit is restored right after so all pages stay
                    // alive.
                    viewPager.setCurrentItem(0, false)
                    viewPager.offscreenPageLimit = pagerAdapter.itemCount
                }
            }
        }
    }


}
