/*
 * Accessibility delegate for ChildViewPager that reports the pager's class name, marks it
 * scrollable and turns scroll-forward and scroll-backward actions into setCurrentItem calls. It
 * reads the pager's mAdapter and mCurItem directly. The same range checks guard both the actions
 * it advertises and the actions it performs, so an advertised action is one it will carry out.
 */
package com.galsaza.view;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

final class PagerAccessibilityDelegate extends AccessibilityDelegateCompat
{

    final ChildViewPager pager;

    PagerAccessibilityDelegate(ChildViewPager childviewpager)
    {
        pager = childviewpager;
    }

    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityevent)
    {
        super.onInitializeAccessibilityEvent(view, accessibilityevent);
        // Events are labelled with ChildViewPager's class name rather than the class of the view
        // passed in.
        accessibilityevent.setClassName(ChildViewPager.class.getName());
    }

    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilitynodeinfocompat)
    {
        super.onInitializeAccessibilityNodeInfo(view, accessibilitynodeinfocompat);
        accessibilitynodeinfocompat.setClassName(ChildViewPager.class.getName());
        // Scrollable only with an adapter of two or more pages; with no adapter, or a count of 0
        // or 1, it is not scrollable.
        accessibilitynodeinfocompat.setScrollable(pager.mAdapter != null && pager.mAdapter.getCount() > 1);
        // With a count of 5, forward is offered for mCurItem 0 to 3; at 4, 4 < 4 fails.
        if (pager.mAdapter != null && pager.mCurItem >= 0 && pager.mCurItem < pager.mAdapter.getCount() - 1)
        {
            // Offered only when a page exists after mCurItem.
            accessibilitynodeinfocompat.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
        }
        if (pager.mAdapter != null && pager.mCurItem > 0 && pager.mCurItem < pager.mAdapter.getCount())
        {
            // Offered only when mCurItem is above 0.
            accessibilitynodeinfocompat.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
        }
    }

    /**
     * The superclass gets the first chance at the action; if it handles it, the pager is not
     * moved.
     */
    public final boolean performAccessibilityAction(View view, int i, Bundle bundle)
    {
        if (super.performAccessibilityAction(view, i, bundle))
        {
            return true;
        }
        switch (i)
        {
        // 4096 and 8192 are the values of ACTION_SCROLL_FORWARD and ACTION_SCROLL_BACKWARD. Each
        // case repeats the matching check from onInitializeAccessibilityNodeInfo and returns false
        // when it fails.
        case 4096:
            if (pager.mAdapter == null || pager.mCurItem < 0 || pager.mCurItem >= pager.mAdapter.getCount() - 1)
            {
                return false;
            }
            // With a count of 5 and mCurItem 2, this moves to page 3 and reports the action as
            // handled.
            pager.setCurrentItem(pager.mCurItem + 1);
            return true;
        case 8192:
            if (pager.mAdapter == null || pager.mCurItem <= 0 || pager.mCurItem >= pager.mAdapter.getCount())
            {
                return false;
            }
            pager.setCurrentItem(pager.mCurItem - 1);
            return true;
        default:
            return false;
        }
    }
}
