package com.galsaza.view.pagesmsccontent.preset;

import android.view.View;
import android.widget.AbsListView;

/**
 * Shows the fixed tab bar once the list is scrolled past its two headers (the search box and the
 * tabs inside the list), and hides it again above them.
 */
final class ListScrollListener implements AbsListView.OnScrollListener {
    final TTPodSearchFragment fragment;

    ListScrollListener(TTPodSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem >= 2 && fragment.headerView != null && fragment.headerView.getVisibility() == View.VISIBLE) {
            fragment.tabHostLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.tabHostLayout.setVisibility(View.GONE);
        }
    }
}
