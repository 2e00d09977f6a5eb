/*
 * Adapter data observer that reacts to both change and invalidation by calling the owning pager's
 * dataSetChanged.
 */
package com.galsaza.view;

import android.database.DataSetObserver;

final class PagerDataObserver extends DataSetObserver
{

    final ChildViewPager pager;

    private PagerDataObserver(ChildViewPager childviewpager)
    {
        pager = childviewpager;
    }

    /**
     * Package-visible constructor; the byte argument is ignored and construction is delegated to
     * the private one.
     */
    PagerDataObserver(ChildViewPager childviewpager, byte byte0)
    {
        this(childviewpager);
    }

    public final void onChanged()
    {
        pager.dataSetChanged();
    }

    public final void onInvalidated()
    {
        pager.dataSetChanged();
    }
}
