package com.galsaza.view.pagesmsccontent.search.callbacks;

import java.util.List;

/**
 * The runnable that is used to update the song list in the singer info fragment.
 */

final class SongListUpdater implements Runnable {
    final SongListFragment owner;
    final List songs;

    SongListUpdater(SongListFragment owner, List songs) {
        this.owner = owner;
        this.songs = songs;
    }

    @Override
    public final void run() {
        // Runs on the handler's thread. The items are replaced wholesale, then the list redraws.
        owner.adapter.setItems(songs);
        owner.adapter.notifyDataSetChanged();
    }
}
