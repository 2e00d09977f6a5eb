/*
 * Handles the album-tab search results for TTPodSearchFragment and updates the fragment's album
 * state. A non-empty page is appended to fragment.albums and marks more pages as available. An
 * AlbumSortRunnable is then posted on the fragment's handler, so sorting and the adapter refresh
 * happen there. On error it hides the progress dialog, shows the list and rebinds the adapter to
 * the albums already held.
 */
package com.galsaza.view.pagesmsccontent.preset;

import android.view.View;

import com.galsaza.adapter.SearchResultAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.media.SearchListener;
import com.galsaza.model.AlbumInfo;
import com.galsaza.youzhuan.R;

import java.util.List;

final class AlbumLoadCallback implements
SearchListener
{
AlbumLoadCallback(TTPodSearchFragment ptsf)
{
fragment = ptsf;
}

@Override
public final void onError()
{
WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
fragment.listView.setVisibility(View.VISIBLE);
fragment.searchMsgView.setVisibility(View.GONE);
// The empty hint appears when albums is null or empty, so a failed first page shows it while
// earlier pages stay visible.
if(fragment.albums!=null){        
if(!((fragment.albums != null) && (fragment.albums.size() > 0)))
fragment.emptyHintView.setVisibility(View.VISIBLE);
}else  fragment.emptyHintView.setVisibility(View.VISIBLE);

TTPodSearchFragment.access$6700(fragment);
// Clearing hasMoreAlbums stops further paging after a failure.
fragment.hasMoreAlbums = false;
SearchResultAdapter adapter;
try{
WAApplication.instance.showToast(fragment.getActivity(), 
    WAApplication.instance.getResources().getString(R.string.loaderror));
adapter = fragment.getAdapter2();
// Returning here also skips the refresh-complete step below.
if(adapter == null)return;
adapter.setTabType(1);
adapter.setItems(fragment.albums);
adapter.notifyDataSetChanged();
}catch(Exception ex){}
if(fragment.listView.isRefreshing()) 
fragment.listView.onRefreshComplete();
}

@Override
public final void onResult(List<AlbumInfo> list)
{
TTPodSearchFragment.access$6700(fragment);
if(fragment.listView.isRefreshing())
fragment.listView.onRefreshComplete();
// A null or empty page means the end of results, and the held list is left unchanged.
if(list != null && list.size() != 0) {
fragment.albums.addAll(list);
fragment.hasMoreAlbums = true;
} else{
fragment.hasMoreAlbums = false;
}

if(fragment.handler!=null){
// If handler is null nothing is posted, and the new rows are neither sorted nor shown.
fragment.handler.post(new AlbumSortRunnable(this));
}
}

@Override
public final void onPagedResult(List<AlbumInfo> list, int i)
{}

final TTPodSearchFragment fragment;
}
