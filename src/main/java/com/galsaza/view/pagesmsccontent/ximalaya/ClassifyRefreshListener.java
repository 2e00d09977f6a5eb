/*
 * Handles pull gestures on the classify list. Refresh ends the gesture at once and only cancels
 * image loads and clears the scrolling flag, without fetching anything. Load-more only calls
 * finishLoadMore on the genre tab; on the anchor tab it fetches anchors.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import com.pulltolist.pulltorefresh.OnRefreshListener;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;

final class ClassifyRefreshListener implements OnRefreshListener {
    final XimalayaClassifyFragment ownerFragment;

    @Override
    public final void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pullToRefreshLayout.refreshCompleted();
        if (ownerFragment.imageLoader != null)
            ownerFragment.imageLoader.cancelAll();
        ownerFragment.adapter.setScrolling(false);
    }

    @Override
    public final void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        if (0 == ownerFragment.currentType) {
            ownerFragment.finishLoadMore();
        } else if (1 == ownerFragment.currentType) {
            // pageIndex advances only while the previous anchor response had items; otherwise the
            // same page is requested again.
            if (ownerFragment.hasMoreData) {
                XimalayaClassifyFragment xmfrag = ownerFragment;
                xmfrag.pageIndex = 1 + xmfrag.pageIndex;
            }
            XimalayaClassifyFragment.loadAnchors(ownerFragment);
        }
    }

    ClassifyRefreshListener(XimalayaClassifyFragment fragment) {
        ownerFragment = fragment;
    }
}
