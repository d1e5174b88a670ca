/*
 * Reacts to flow values by driving a PSSDOperateBaseFragment's ViewPager2 and buttons, with kind
 * choosing the behavior. For kinds 0 and 1, emit casts the value to Boolean and passes it to
 * onToggle. There, kind 0 stores it in backIntercepted and hides the back and right buttons while
 * it is true, and kind 1 moves one page forward on true. Any other kind casts the value to Number
 * and steps back that many pages, notifying the view model at each step.
 */
package com.elnolix.app.nfcreader.fragment.main;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.flow.FlowCollector;

public final class PssdOperateCollector implements FlowCollector {
    // 0: back interception toggle, 1: advance to next page, other: step back a number of pages
    public final int kind;
    public final PSSDOperateBaseFragment fragment;

    public PssdOperateCollector(PSSDOperateBaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        KProperty[] kPropertyArr;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                onToggle(((Boolean) obj).booleanValue());
                break;
            case 1:
                onToggle(((Boolean) obj).booleanValue());
                break;
            default:
                // A count of 0 or less runs no step.
                int intValue = ((Number) obj).intValue();
                kPropertyArr = null;
                PSSDOperateBaseFragment operateFragment = this.fragment;
                // The current page is read once, before the loop, so each notifyPreStep gets the
                // page being left. From page 5 with a count of 2, it is called with 5 and then 4,
                // while the pager moves to 4 and then 3.
                int currentItem = operateFragment.getViewPager().getCurrentItem();
                for (int i = 0; i < intValue; i++) {
                    operateFragment.getOperateViewModel().notifyPreStep(currentItem - i);
                    ViewPager2 viewPager4 = operateFragment.getViewPager();
                    viewPager4.setCurrentItem(viewPager4.getCurrentItem() - 1);
                }
                break;
        }
        return unit;
    }

    /**
     * Only kind 0 has its own branch here; kind 1, or any other kind that calls this method, falls
     * to the default and advances one page on true.
     */
    public final Unit onToggle(boolean z) {
        KProperty[] kPropertyArr;
        switch (this.kind) {
            case 0:
                PSSDOperateBaseFragment operateFragment = this.fragment;
                operateFragment.backIntercepted = z;
                // The buttons are visible exactly when back is not intercepted: true hides both,
                // false shows both.
                boolean z2 = !z;
                operateFragment.setBackButtonVisible(z2);
                operateFragment.setRightButtonVisible(z2);
                break;
            default:
                // False leaves the page unchanged.
                if (z) {
                    PSSDOperateBaseFragment operateFragment2 = this.fragment;
                    kPropertyArr = null;
                    ViewPager2 viewPager4 = operateFragment2.getViewPager();
                    viewPager4.setCurrentItem(viewPager4.getCurrentItem() + 1);
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
