/*
 * Pull handler for the menu list that fetches nothing. Refresh and load-more each just tell the
 * layout the gesture has finished, so the list keeps the categories already loaded.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import com.pulltolist.pulltorefresh.OnRefreshListener;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;

final class XimalayaRefreshListener implements OnRefreshListener {
    final XimalayaMenuFragment ownerFragment;

    XimalayaRefreshListener(XimalayaMenuFragment fragment) {
        ownerFragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pullToRefreshLayout.refreshCompleted();
    }

    @Override
    public final void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        pullToRefreshLayout.loadmoreCompleted();
    }
}
