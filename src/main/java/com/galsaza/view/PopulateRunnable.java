/*
 * Runnable that puts the pager in scroll state 0 and then runs populate, in that order.
 */
package com.galsaza.view;

final class PopulateRunnable
    implements Runnable
{

    final ChildViewPager pager;

    PopulateRunnable(ChildViewPager childviewpager)
    {
        pager = childviewpager;
    }

    public final void run()
    {
        pager.setScrollState(0);
        pager.populate();
    }
}
