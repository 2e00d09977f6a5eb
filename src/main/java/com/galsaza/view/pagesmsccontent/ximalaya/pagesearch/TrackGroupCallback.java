/*
 * Turns a page of track groups from the ZHUBO_TRACKS request into a page of tracks for the owning
 * list. It copies the paging numbers, takes the items of the first group only, and passes them to
 * onPageLoaded. It then adds each track, converted to an AlbumInfo, to the adapter's items.
 */
package com.galsaza.view.pagesmsccontent.ximalaya.pagesearch;

import com.galsaza.api.json.PageResultCallback;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.ximalaya.PagedResults;
import com.galsaza.model.ximalaya.Track;
import com.galsaza.model.ximalaya.TrackConverter;
import com.galsaza.model.ximalaya.TrackList;

import java.util.ArrayList;
import java.util.List;

final class TrackGroupCallback implements PageResultCallback<TrackList> {
    final SearchListFragment owner;
    
    TrackGroupCallback(SearchListFragment owner) {
        this.owner = owner;
    }
    
    @SuppressWarnings("unchecked")
    @Override public final void onSuccess(PagedResults<TrackList> s) {
        PagedResults<Track> tmp = new PagedResults<Track>();
        tmp.page = s.page;
        tmp.perPage = s.perPage;
        tmp.totalCount = s.totalCount;
        // Expects the response to hold at least one group.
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
