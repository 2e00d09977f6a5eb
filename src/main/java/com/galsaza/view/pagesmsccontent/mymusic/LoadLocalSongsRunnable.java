/*
 * When run, fills a PlayingHistoryFragment's list from LastPlayedDao's full item list, reattaches
 * its adapter to the list view and refreshes the empty view.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.media.LastPlayedDao;
import com.galsaza.model.AlbumInfo;

import java.util.List;

final class LoadLocalSongsRunnable implements Runnable {
    final PlayingHistoryFragment fragment;

    @Override
    public void run() {
        List<AlbumInfo> items = (new LastPlayedDao()).getAll();
        fragment.listAdapter.setItems(items);
        fragment.listView.setAdapter(fragment.listAdapter);
        fragment.updateEmptyView();
    }

    LoadLocalSongsRunnable(PlayingHistoryFragment fragment) {
        this.fragment = fragment;
    }
}
