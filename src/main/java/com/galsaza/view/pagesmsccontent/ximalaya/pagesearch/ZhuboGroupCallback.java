/*
 * Turns a page of SearchResults from the ALBUM_TRACKS request into a page of tracks. The paging
 * numbers are copied, the items of the first result alone become the rows, and onPageLoaded
 * appends them. Each track is then converted to an AlbumInfo and added to the adapter's items.
 */
package com.galsaza.view.pagesmsccontent.ximalaya.pagesearch;

import com.galsaza.api.json.PageResultCallback;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.ximalaya.PagedResults;
import com.galsaza.model.ximalaya.SearchResults;
import com.galsaza.model.ximalaya.Track;
import com.galsaza.model.ximalaya.TrackConverter;

import java.util.ArrayList;
import java.util.List;

final class ZhuboGroupCallback implements PageResultCallback<SearchResults> {
    final SearchListFragment owner;
    
    ZhuboGroupCallback(SearchListFragment owner) {
        this.owner = owner;
    }
    @Override public final void onSuccess(PagedResults<SearchResults> s) {
        PagedResults<Track> tmp = new PagedResults<Track>();
        tmp.page = s.page;
        tmp.perPage = s.perPage;
        tmp.totalCount = s.totalCount;
        // Expects the response to hold at least one result.
        List<Track> tracks = s.resultList.get(0).getItems();
        tmp.resultList.addAll(tracks);
        owner.onPageLoaded(tmp);
        List<AlbumInfo> listInfo = new ArrayList<AlbumInfo>();
        for (Track track : tracks) {
        	listInfo.add(TrackConverter.toPlayItem(track));
        }
        if(owner.adapter != null){
        	owner.adapter.addItems(listInfo);
        }
    }
    @Override public final void onFailure() {
        owner.onLoadFailed();
    }
}
