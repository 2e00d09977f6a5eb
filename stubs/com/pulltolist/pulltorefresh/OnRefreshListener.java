/*
 * Stand-in for the pull-to-refresh layout library (com.pulltolist.pulltorefresh): the listener told
 * when a pull down asks for a refresh and a pull up asks for more.
 */
package com.pulltolist.pulltorefresh;

public interface OnRefreshListener {
	void onRefresh(PullToRefreshLayout pullToRefreshLayout);

	void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
}
