/*
 * When a is called, tab 0 moves to the next song page and requests it. Tab 1 only advances
 * pageIndex and posts a CompleteRefreshTask to end the refresh state. Any other tabIndex does
 * nothing.
 */
package com.galsaza.view.pagesmsccontent.search.callbacks;

import android.widget.ListView;

import com.pulltorefresh.library.view.PullToRefreshBase;

final class SearchListRefreshListener implements com.pulltorefresh.library.view.s<ListView> {
    final TtpodSingerSongsFragment owner;

    SearchListRefreshListener(TtpodSingerSongsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void a(PullToRefreshBase<ListView> pullToRefreshBase) {
        if (this.owner.tabIndex == 0) {
            TtpodSingerSongsFragment ttpodSingerSongsFragment = this.owner;
            // The page advances only while hasSongs is true. After an error clears the flag, the
            // same page is requested again, so page 3 stays 3.
            if (ttpodSingerSongsFragment.hasSongs) {
                ttpodSingerSongsFragment.searchPage++;
            }
            this.owner.requestSongs();
        } else if (1 == this.owner.tabIndex) {
            TtpodSingerSongsFragment ttpodSingerSongsFragment = this.owner;
            if (ttpodSingerSongsFragment.hasAlbums) {
                ttpodSingerSongsFragment.pageIndex++;
            }
            this.owner.handler.post(new CompleteRefreshTask(this));
        }
    }
}
