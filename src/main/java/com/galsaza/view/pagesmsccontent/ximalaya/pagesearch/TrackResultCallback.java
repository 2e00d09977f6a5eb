/*
 * Hands a page of tracks to the owning list through onPageLoaded, then adds each track, converted
 * by TrackConverter.toPlayItem, to the adapter's items. The adapter check skips a fragment whose
 * view was never built, and a failed request goes to onLoadFailed.
 */
package com.galsaza.view.pagesmsccontent.ximalaya.pagesearch;

import com.galsaza.api.json.PageResultCallback;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.ximalaya.PagedResults;
import com.galsaza.model.ximalaya.Track;
import com.galsaza.model.ximalaya.TrackConverter;

import java.util.ArrayList;
import java.util.List;

final class TrackResultCallback implements PageResultCallback<Track> {
    final SearchListFragment owner;
    TrackResultCallback(SearchListFragment owner) {
        super();
        this.owner = owner;
    }
    @Override public final void onSuccess(PagedResults<Track> s) {
        owner.onPageLoaded(s);
        List<AlbumInfo> listInfo = new ArrayList<AlbumInfo>();
        for (Track track : s.resultList) {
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
