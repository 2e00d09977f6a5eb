/*
 * Shows the tab host layout only while the list is scrolled past its first two rows.
 */
package com.galsaza.view.pagesmsccontent.search.callbacks;

import android.view.View;
import android.widget.AbsListView;

/**
 * The scroll listener that shows the tab header once the list is scrolled down.
 */

final class ScrollVisibilityListener implements AbsListView.OnScrollListener {
    final TtpodSingerSongsFragment owner;

    ScrollVisibilityListener(TtpodSingerSongsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView paramAbsListView, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {

        // A firstVisibleItem of 0 or 1 hides the layout, while 2 or more, for example after
        // scrolling three rows down, shows it. This runs on every scroll step, so the layout
        // follows the list in both directions.
        if (firstVisibleItem >= 2) {
            owner.tabHostLayout.setVisibility(View.VISIBLE);
        } else {
            owner.tabHostLayout.setVisibility(View.GONE);
        }
    }
}
