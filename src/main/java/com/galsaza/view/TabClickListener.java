/*
 * Click listener for one tab of a TabPagerStripView, bound to the tab's index and label.
 */
package com.galsaza.view;

import android.view.View;
import android.widget.TextView;

final class TabClickListener
    implements android.view.View.OnClickListener
{

    final int index;
    final TextView label;
    final TabPagerStripView strip;

    TabClickListener(TabPagerStripView tabpagerstripview, int i, TextView textview)
    {
        strip = tabpagerstripview;
        index = i;
        label = textview;
    }

    /**
     * selectIndex changes, and onTabClick fires with the tab's title, only when the tab is not
     * already selected and a listener exists. Without a listener selectIndex stays as it was.
     * updateTabStrip runs on every click, including repeat clicks on the selected tab.
     */
    public final void onClick(View view)
    {
        if (index != strip.selectIndex && strip.tabClickListener != null)
        {
            OnTabClickListener ontabclicklistener = strip.tabClickListener;
            CharSequence[] titleEntries = strip.titleEntries;
            strip.selectIndex = index;
            ontabclicklistener.onTabClick(index, titleEntries[index]);
        }
        strip.updateTabStrip(index);
    }
}
