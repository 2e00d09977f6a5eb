/*
 * Handles a loaded list by storing it with the chosen index and setting which options are
 * available. It then opens the options dialog over the list view.
 */
package com.galsaza.view.pagesmsccontent.search.callbacks;

import com.galsaza.adapter.PageListener;
import com.galsaza.model.AlbumInfo;

import java.util.List;

/**
 * The listener that is notified with a list and the position of one of its items.
 */

final class PageLoadListener implements PageListener {
    final TtpodSingerSongsFragment owner;

    PageLoadListener(TtpodSingerSongsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageLoaded(int resultCode, List<AlbumInfo> data) {
        owner.setSongs(data, resultCode);

        owner.setOption0Enabled(false);
        owner.resetOptionStates();
        owner.setOption6Enabled(false);

        // Option 7 depends on the album text of the item at index resultCode: null, "" or "  "
        // disable it, while "Live" enables it.
        if (data.get(resultCode).album == null || data.get(resultCode).album.trim().length() == 0) {
            owner.setOption7Enabled(false);
        } else {
            owner.setOption7Enabled(true);
        }

        owner.showOptionsDialog(owner.listView);
    }
}
