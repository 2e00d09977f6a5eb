/*
 * Receives pages of channel playlists from the music API and, on either outcome, ends the loading
 * state and any pull-to-refresh. On success it also records the paging counters and turns each
 * playlist into an AlbumInfo row. The rows reach the list through a ResultUpdater posted on the
 * fragment's handler, after every earlier post there has been dropped.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import com.galsaza.app.WAApplication;
import com.galsaza.onlinemusic.SongsPageListener;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PlayListInfo;

import java.util.ArrayList;
import java.util.List;

final class ListLoadCallback implements SongsPageListener {
	final TtpodFragment owner;

	ListLoadCallback(TtpodFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onError() {
		WAApplication.instance.showProgressDialog(
				owner.getActivity(), false, null);
		owner.loading = false;
		if (owner.listView.isRefreshing())
			owner.listView.onRefreshComplete();
		if (owner.handler != null)
			owner.handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onSuccess(List<PlayListInfo> playListInfo,
			int currentPage, int totalPage) {
		WAApplication.instance.showProgressDialog(
				owner.getActivity(), false, null);
		// totalCount receives the page total, so it counts pages, not items.
		owner.totalCount=totalPage;
		owner.currentPage =currentPage;
		owner.loading = false;
		
		if (owner.listView.isRefreshing())
			owner.listView.onRefreshComplete();

		WAApplication.instance.showProgressDialog(
				owner.getActivity(), false, null);
		owner.loadedCount+=playListInfo == null ? 0 : playListInfo.size();
		// With no handler the counters are still updated, but no rows are built or shown.
		if (owner.handler != null) {
			owner.handler.removeCallbacksAndMessages(null);
			List<AlbumInfo> ai = new ArrayList();
			int i = 0;
			if (null != playListInfo) {
				for (i = 0; i < playListInfo.size(); i++) {
					PlayListInfo pl = playListInfo.get(i);
					AlbumInfo a =null;
					// Playlists with no songs are skipped. For the rest, the last song supplies
					// trackTotal, duration and playUri; with three songs, for example, index 2 is
					// used.
					if(null != pl.songs && pl.songs.size() > 0){
						a =  new AlbumInfo();
						a.songId=pl.duration;
						a.title=pl.author;
						a.creator=pl.name;
						a.artist=pl.name;
						a.singerId=pl.createdTime;
						a.album=pl.description;
						a.albumId=pl.size;
						a.sourceType=org.teleal.cling.support.search.SearchSourceNames.SECONDARY_SEARCH_SOURCE;
						a.trackNumber=pl.sort;
						a.trackTotal=pl.songs.get(pl.songs.size()-1).index;
						a.duration=pl.songs.get(pl.songs.size()-1).id;
						a.playUri=pl.songs.get(pl.songs.size()-1).url;
					}
					if (null != a)
						ai.add(a);
				}
			}
			owner.handler.post(new ResultUpdater(this.owner, ai));
		}
	}
}
