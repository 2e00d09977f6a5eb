/*
 * Comparator for child Views that reads each child's ChildViewPager.LayoutParams to set their
 * order.
 */
package com.galsaza.view;

import android.view.View;

import java.util.Comparator;

final class ItemOrderComparator
    implements Comparator
{

    ItemOrderComparator()
    {
    }

    /**
     * Children marked isDecor sort after the others. Within the same group they sort by position,
     * ascending: positions 3 and 1 give 3 - 1 = 2, so the child at position 1 comes first.
     */
    public final int compare(Object obj, Object obj1)
    {
        obj = (View)obj;
        obj = (ChildViewPager.LayoutParams)((View) (obj)).getLayoutParams();
        obj1 = (ChildViewPager.LayoutParams)((View)obj1).getLayoutParams();
        if (((ChildViewPager.LayoutParams) (obj)).isDecor != ((ChildViewPager.LayoutParams) (obj1)).isDecor)
        {
            if (((ChildViewPager.LayoutParams) (obj)).isDecor)
            {
                return 1;
            } else
            {
                return -1;
            }
        } else
        {
            return ((ChildViewPager.LayoutParams) (obj)).position - ((ChildViewPager.LayoutParams) (obj1)).position;
        }
    }
}
