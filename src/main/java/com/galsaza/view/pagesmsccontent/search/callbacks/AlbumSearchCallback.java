/*
 * Receives paged song results for a TtpodSingerSongsFragment and writes its fields directly.
 * onSuccess records the page index and count, adds the page size to totalCount and passes the
 * songs to addAlbumSongs. onError clears the loading and has-songs flags, drops pending handler
 * work and shows the songs already loaded as item type 0.
 */
package com.galsaza.view.pagesmsccontent.search.callbacks;

import android.view.View;

import com.galsaza.adapter.SearchResultAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.onlinemusic.SongsPageListener;
import com.galsaza.model.PlayListInfo;
import com.galsaza.youzhuan.R;

import java.util.List;

final class AlbumSearchCallback implements SongsPageListener {
    final TtpodSingerSongsFragment owner;

    AlbumSearchCallback(TtpodSingerSongsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onError() {
        WAApplication.instance.showProgressDialog(this.owner.getActivity(), false, null);
        this.owner.loadingShown = false;
        // With hasSongs false, SearchListRefreshListener stops advancing searchPage on the next
        // pull.
        this.owner.hasSongs = false;
        // A failure while showing the toast is ignored, so the list below still gets updated.
        try {
            WAApplication.instance.showToast(this.owner.getActivity(), WAApplication.instance.getResources().getString(R.string.loaderror));
        } catch (Exception e) {
        }
        if (this.owner.handler != null) {
            // A null token removes every pending callback and message on this handler.
            this.owner.handler.removeCallbacksAndMessages(null);
        }
        SearchResultAdapter listAdapter = this.owner.getListAdapter();
        if (listAdapter != null) {
            if (this.owner.songList == null || this.owner.songList.size() <= 0) {
                // Shown only when no song has been loaded.
                this.owner.emptyLabel.setVisibility(View.VISIBLE);
            }
            listAdapter.setItemType(0);
            listAdapter.setData(this.owner.songList);
            listAdapter.notifyDataSetChanged();
            if (this.owner.listView.isRefreshing()) {
                this.owner.listView.onRefreshComplete();
            }
        }
    }

    @Override
    public final void onSuccess(List<PlayListInfo> songs, int numCount, int pageIndex) {
        this.owner.loadingShown = false;
        if (this.owner.listView.isRefreshing()) {
            this.owner.listView.onRefreshComplete();
        }
        // currentOffset takes pageIndex and loadedCount takes numCount as the listener reports
        // them.
        this.owner.currentOffset = pageIndex;
        this.owner.loadedCount = numCount;
        this.owner.listView.onRefreshComplete();
        WAApplication.instance.showProgressDialog(this.owner.getActivity(), false, null);
        // An empty page comes as null and adds nothing.
        this.owner.totalCount += songs == null ? 0 : songs.size();
        this.owner.addAlbumSongs(songs);
    }
}
