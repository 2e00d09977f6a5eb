/*
 * Stand-in for the "PullToRefreshLayout + Pullable" list widget library: the listener a
 * PullToRefreshLayout calls when the user pulls its content down (refresh) or up (load more).
 */
package com.pulltolist.pulltorefresh;

public interface OnRefreshListener {

	void onRefresh(PullToRefreshLayout layout);

	void onLoadMore(PullToRefreshLayout layout);
}
