/*
 * Posted work that tells the fragment's search adapter its data changed; it does nothing while
 * listView or the adapter is null.
 */
package com.galsaza.view.pagesmsccontent.preset;

import com.galsaza.adapter.SearchResultAdapter;

final class NotifyAdapterRunnable implements
Runnable
{
NotifyAdapterRunnable(TTPodSearchFragment ptsf)
{
fragment = ptsf;
}

@Override
public final void run()
{
if(fragment.listView != null)
{
SearchResultAdapter resultAdapter = fragment.getAdapter2();
if(resultAdapter != null)
{
resultAdapter.notifyDataSetChanged();
return;
} else
{
return;
}
} else
{
return;
}
}

final TTPodSearchFragment fragment;
}
