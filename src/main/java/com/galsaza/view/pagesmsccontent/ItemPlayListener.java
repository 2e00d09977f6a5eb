/*
 * Adapter callback that forwards a play request for a queue row to PlaylistFragment.playItem with
 * that row's position.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.adapter.OnItemPlayListener;

final class ItemPlayListener implements OnItemPlayListener {
    final PlaylistFragment owner;

    ItemPlayListener(PlaylistFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemPlay(int position) {
        PlaylistFragment.playItem(owner, position);
    }
}
