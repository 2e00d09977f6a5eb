/*
 * Runnable posted by addAlbumSongs. It sorts the fragment's accumulated songList by descending
 * track number, shows it from offset 0 in the list adapter, then refreshes the play button.
 */
package com.galsaza.view.pagesmsccontent.search.callbacks;

import android.view.View;

import com.galsaza.adapter.SearchResultAdapter;

import java.util.Collections;
import java.util.List;

final class SortAndRefreshTask implements Runnable {
    final TtpodSingerSongsFragment fragment;

    SortAndRefreshTask(TtpodSingerSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        SearchResultAdapter adapter = fragment.getListAdapter();
        if (adapter != null) {
            List songs = fragment.songList;
            Collections.sort(songs, new SongOrderComparator(this));
            // An empty result only reveals the empty label; the adapter is still reset to the
            // empty list.
            if (songs == null || (songs != null && songs.size() <= 0)) {
                fragment.emptyLabel.setVisibility(View.VISIBLE);
            }
            adapter.setOffset(0);
            adapter.setData(songs);
            adapter.notifyDataSetChanged();
            fragment.refreshPlayState();
        }
    }
}
