/*
 * Handles the song-tab search results for TTPodSearchFragment. onPagedResult records the returned
 * tab value and updates hasMoreSongs and the more button. It appends only songs whose title and
 * artist pair is new, tags them with the search source, and posts a SearchSortRunnable to sort and
 * show fragment.songs. onResult only hides the progress dialog; onError shows the held songs with
 * an error toast and stops paging.
 */
package com.galsaza.view.pagesmsccontent.preset;

import android.view.View;

import com.galsaza.adapter.SearchResultAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.media.SearchListener;
import com.galsaza.model.AlbumInfo;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.teleal.cling.support.search.SearchSourceNames;

final class SearchLoadCallback implements
SearchListener {
SearchLoadCallback(TTPodSearchFragment ptsf) {
fragment = ptsf;
}

@Override
public final void onError() {
WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
fragment.listView.setVisibility(View.VISIBLE);
fragment.searchMsgView.setVisibility(View.GONE);
// The empty hint shows when songs is null or empty.
if(fragment.songs != null){
if(!((fragment.songs != null) && (fragment.songs.size() > 0)))
fragment.emptyHintView.setVisibility(View.VISIBLE);
}else fragment.emptyHintView.setVisibility(View.VISIBLE);
TTPodSearchFragment.access$6700(fragment);
fragment.hasMoreSongs = false;
SearchResultAdapter resultAdapter;
try{
WAApplication.instance.showToast(
fragment.getActivity(),
WAApplication.instance.getResources().getString(R.string.loaderror));
resultAdapter = fragment.getAdapter2();
if(resultAdapter == null){
 return;
}
resultAdapter.setTabType(0);
resultAdapter.setItems(fragment.songs);
resultAdapter.notifyDataSetChanged();
}catch(Exception ex){}
if(fragment.listView.isRefreshing()){
 fragment.listView.onRefreshComplete();
    }
}

@Override
public final void onResult(List<AlbumInfo> list) {
WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
}

@Override
public final void onPagedResult(List<AlbumInfo> list, int i) {
TTPodSearchFragment.access$6700(fragment);
// selectedTab takes the index that came with the page; PresetSearchListener later stores it as the
// item type.
fragment.selectedTab = i;
if(fragment.listView.isRefreshing()){
  fragment.listView.onRefreshComplete();
}
// A null or empty page marks the end of paging and disables the more button here.
if(list != null && list.size() != 0){
fragment.hasMoreSongs = true;
}else{
fragment.moreButton.setBackgroundResource(R.drawable.icon_header_more_pressed);
fragment.moreButton.setEnabled(false);
fragment.hasMoreSongs = false;
}

// keep only songs whose title and artist are not listed yet
List songarray = fragment.songs;
List toAdd = new ArrayList();
// The length is read before any additions, so new songs are compared only with songs already held.
// Two equal songs within the same page are both added.
int sarrayLen = songarray.size();
AlbumInfo sinfo;
    if(list==null){}else
        for(Iterator iter = list.iterator(); iter.hasNext();){
            sinfo = (AlbumInfo)iter.next();
            boolean found = false;
            int k=sarrayLen-1;
            // Scans held songs from last to first and stops at the first equal title and artist.
            // With "A" by "X" held, a new "A" by "X" is skipped but "A" by "Y" is added. The new
            // item's title must be non-null.
            while (k>=0) {
                AlbumInfo tmp = (AlbumInfo)songarray.get(k);
                if (sinfo.title.equals(tmp.title) && sinfo.artist.equals(tmp.artist)){
                    found = true;   
                    break;
                }k--;
            }
            if(!found){
                // Only newly added items get sourceType SearchSourceNames.TTPOD_SEARCH.
                sinfo.sourceType = SearchSourceNames.TTPOD_SEARCH;
                toAdd.add(sinfo);
            }
        }

// Adding after the scan keeps the comparison limited to songs held before this page.
fragment.songs.addAll(toAdd);
if(fragment.handler != null) {
// If handler is null nothing is posted, and the merged songs are neither sorted nor shown.
fragment.handler.post(new SearchSortRunnable(this));
}
}

final TTPodSearchFragment fragment;
}
