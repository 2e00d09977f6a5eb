/*
 * Reruns the user query into the fragment's shared queryListener; DoubanFragment.update posts it
 * when a fragment-hide event arrives.
 */
package com.galsaza.view.pagesmsccontent.douban;

import com.galsaza.action.douban.QueryManager;

final class QueryRunnable implements Runnable
{
	final DoubanFragment fragment;
	
	@Override
	public void run() {
		QueryManager manager = new QueryManager();
        manager.query(fragment.queryListener);
	}
	
	QueryRunnable(final DoubanFragment f) {
		this.fragment = f;
	}
}
