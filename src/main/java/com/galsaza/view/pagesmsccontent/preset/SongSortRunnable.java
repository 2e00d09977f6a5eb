/*
 * Posted by SongLoadCallback on the fragment's handler. It sorts fragment.songLists in place by
 * descending trackNumber, re-enables the more button, shows the empty hint if the list is empty
 * and shows the header. It then binds the list to the adapter as tab type 2 and hides the progress
 * dialog.
 */
package com.galsaza.view.pagesmsccontent.preset;

import android.view.View;

import com.galsaza.adapter.SearchResultAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

import java.util.Collections;
import java.util.List;

final class SongSortRunnable implements
Runnable
{
SongSortRunnable(SongLoadCallback tslc)
{
parent = tslc;
}

@Override
public final void run()
{
SearchResultAdapter resultAdapter = parent.fragment.getAdapter2();
// Without an adapter nothing runs.
if(resultAdapter != null)
{
List list = parent.fragment.songLists;
Collections.sort(list, new SongRankComparator(this));
parent.fragment.moreButton.setBackgroundResource(R.drawable.select_icon_more);
parent.fragment.moreButton.setEnabled(true);
if(list==null)parent.fragment.emptyHintView.setVisibility(View.VISIBLE);
else if(list != null && list.size() <= 0)
    parent.fragment.emptyHintView.setVisibility(View.VISIBLE);
parent.fragment.headerView.setVisibility(View.VISIBLE);
resultAdapter.setTabType(2);
resultAdapter.setItems(list);
resultAdapter.notifyDataSetChanged();
WAApplication.instance.showProgressDialog(parent.fragment.getActivity(), false, null);
}
}

final SongLoadCallback parent;
}
