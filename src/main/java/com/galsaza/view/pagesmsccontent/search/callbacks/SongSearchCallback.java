/*
 * Receives album lists for a TtpodSingerSongsFragment. onSuccess appends non-empty results to
 * albumList and sets hasAlbums to whether anything arrived. It then replaces pending handler work
 * with a SongSearchResultsTask that redraws the list. onError redraws the albums already loaded.
 * Both paths show item type 1; onSuccess always hides the progress dialog, while onError hides it
 * only when an adapter exists.
 */
package com.galsaza.view.pagesmsccontent.search.callbacks;

import android.view.View;

import com.galsaza.adapter.SearchResultAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.onlinemusic.AlbumListener;
import com.galsaza.model.AlbumInfo;
import com.galsaza.youzhuan.R;

import java.util.List;

final class SongSearchCallback implements AlbumListener {
    final TtpodSingerSongsFragment owner;

    SongSearchCallback(TtpodSingerSongsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onError() {
        this.owner.loadingShown = false;
        try {
            WAApplication.instance.showToast(this.owner.getActivity(), WAApplication.instance.getResources().getString(R.string.loaderror));
        } catch (Exception e) {
        }
        SearchResultAdapter listAdapter = this.owner.getListAdapter();
        if (listAdapter != null) {
            if (this.owner.albumList == null || this.owner.albumList.size() <= 0) {
                // The empty label is shown only when no album has been loaded
                // at all.
                this.owner.emptyLabel.setVisibility(View.VISIBLE);
            }
            listAdapter.setItemType(1);
            listAdapter.setData(this.owner.albumList);
            listAdapter.notifyDataSetChanged();
            if (this.owner.listView.isRefreshing()) {
                this.owner.listView.onRefreshComplete();
            }
            WAApplication.instance.showProgressDialog(this.owner.getActivity(), false, null);
        }
    }

    @Override
    public final void onSuccess(List<AlbumInfo> albums) {
        this.owner.loadingShown = false;
        if (this.owner.listView.isRefreshing()) {
            this.owner.listView.onRefreshComplete();
        }
        if (albums == null || albums.size() == 0) {
            // With hasAlbums false, SearchListRefreshListener keeps pageIndex on the next pull.
            this.owner.hasAlbums = false;
        } else {
            // Pages accumulate: 20 albums already held plus 10 new ones gives 30.
            this.owner.albumList.addAll(albums);
            this.owner.hasAlbums = true;
        }
        if (this.owner.handler != null) {
            // Pending handler work is dropped before posting, so only the newest redraw runs.
            this.owner.handler.removeCallbacksAndMessages(null);
            this.owner.handler.post(new SongSearchResultsTask(this));
        }
        WAApplication.instance.showProgressDialog(this.owner.getActivity(), false, null);
    }
}
