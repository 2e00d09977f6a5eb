/*
 * After the adapter reports edited rows, puts the new list into the fragment, redraws rows and
 * header, ends loading, shows header and list and rebinds the list's scroll listener.
 */
package com.galsaza.view.pagesmsccontent;

import java.util.List;

import com.galsaza.adapter.ItemUpdateListener;
import com.galsaza.model.AlbumInfo;

final class PlaylistUpdateCallback implements ItemUpdateListener {
    final FavoriteFragment fragment;

    PlaylistUpdateCallback(FavoriteFragment favoriteFragment) {
        this.fragment = favoriteFragment;
    }

    @Override
    public void onItemUpdate(int position, List<AlbumInfo> tracks) {
        fragment.updateItems(tracks, position);
        fragment.setLoading(false);
        fragment.notifyDataChanged();
        fragment.setHeaderVisible(true);
        fragment.setListVisible(true);
        fragment.bindScrollListener(fragment.listView);

    }
}
