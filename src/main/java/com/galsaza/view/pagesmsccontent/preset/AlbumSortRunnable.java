/*
 * Runs on the fragment's handler after AlbumLoadCallback has appended a page. It sorts
 * fragment.albums, re-enables the more button and shows the header. It then binds the list to the
 * adapter as tab type 1 and hides the progress dialog.
 */
package com.galsaza.view.pagesmsccontent.preset;

import android.view.View;

import com.galsaza.adapter.SearchResultAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

import java.util.Collections;
import java.util.List;

final class AlbumSortRunnable implements
java.lang.Runnable
{
AlbumSortRunnable(AlbumLoadCallback talc)
{
parent = talc;
}

@Override
public final void run()
{
SearchResultAdapter resultAdapter = parent.fragment.getAdapter2();
// With no adapter nothing happens, and the progress dialog is not dismissed either.
if(resultAdapter != null)
{
List list = parent.fragment.albums;
// The shared list is sorted in place, so the adapter and later pages see the descending
// trackNumber order.
Collections.sort(list, new AlbumRankComparator(this));
parent.fragment.moreButton.setBackgroundResource(R.drawable.select_icon_more);
parent.fragment.moreButton.setEnabled(true);
parent.fragment.headerView.setVisibility(View.VISIBLE);
if(list==null)parent.fragment.emptyHintView.setVisibility(View.VISIBLE);
else if(list != null && list.size() <= 0)
    parent.fragment.emptyHintView.setVisibility(View.VISIBLE);
resultAdapter.setTabType(1);
resultAdapter.setItems(list);
resultAdapter.notifyDataSetChanged();
WAApplication.instance.showProgressDialog(parent.fragment.getActivity(), false, null);
}
}

final AlbumLoadCallback parent;
}
