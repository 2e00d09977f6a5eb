/*
 * Connects the pull-to-refresh layout to the owning SearchListFragment. Pulling up loads the next
 * page of results, while pulling down fetches nothing.
 */
package com.galsaza.view.pagesmsccontent.ximalaya.pagesearch;

import com.pulltolist.pulltorefresh.OnRefreshListener;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;

final class RefreshListener implements OnRefreshListener {
    final SearchListFragment owner;
    RefreshListener(SearchListFragment owner) {
        super();
        this.owner = owner;
    }
    
    @Override public final void onLoadMore(PullToRefreshLayout pullToRefreshView) {
        // With no keyword there is nothing to page through, so the load-more indicator closes at
        // once and the loading flag is cleared.
        if (owner.keyword != null && owner.keyword.length() > 0) {
            owner.loadPage();
        }
        else {
            owner.onLoadMoreDone();
        }
    }

    @Override public final void onRefresh(PullToRefreshLayout pullToRefreshView) {
        if (owner.imageLoader != null) {
            owner.imageLoader.stop();
        }
        // Pull-down only stops pending image loads, and the list keeps its rows.
        pullToRefreshView.refreshCompleted();
    }
}
