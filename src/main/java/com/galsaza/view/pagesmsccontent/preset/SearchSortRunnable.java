/*
 * Runs on the fragment's handler after SearchLoadCallback has merged a page. It sorts
 * fragment.songs in place by descending trackNumber, re-enables the more button and shows the
 * empty hint when no songs are held. It then shows the header, binds the songs to the adapter as
 * tab type 0 and hides the progress dialog.
 */
package com.galsaza.view.pagesmsccontent.preset;

import android.view.View;

import com.galsaza.adapter.SearchResultAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

import java.util.Collections;
import java.util.List;

final class SearchSortRunnable implements
java.lang.Runnable
{
SearchSortRunnable(SearchLoadCallback songcallback)
{
parent = songcallback;
}

@Override
public final void run()
{
SearchResultAdapter resultAdapter = parent.fragment.getAdapter2();
// If getAdapter2 returns null, the whole update is skipped, the progress dialog included.
if(resultAdapter != null)
{
List list = parent.fragment.songs;
Collections.sort(list, new SearchRankComparator(this));
parent.fragment.moreButton.setBackgroundResource(R.drawable.select_icon_more);
parent.fragment.moreButton.setEnabled(true);
if(list==null) parent.fragment.emptyHintView.setVisibility(View.VISIBLE);
else if(list != null && list.size() <= 0)
    parent.fragment.emptyHintView.setVisibility(View.VISIBLE);
parent.fragment.headerView.setVisibility(View.VISIBLE);
resultAdapter.setTabType(0);
resultAdapter.setItems(list);
resultAdapter.notifyDataSetChanged();
WAApplication.instance.showProgressDialog(parent.fragment.getActivity(), false, null);
}
}

final SearchLoadCallback parent;
}
