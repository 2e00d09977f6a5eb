/*
 * Posted when no further results are expected: shows a no-more-results toast, clears the loading
 * flag and closes any pull-to-refresh spinner.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

final class NoMoreResultsRunnable implements Runnable {
	final TtpodFragment owner;

	NoMoreResultsRunnable(TtpodFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		WAApplication.instance.showToast(owner.getActivity(), owner
				.getActivity().getString(
						R.string.msg_ttpod_search_no_more_results));
		owner.loading = false;
		if (owner.listView.isRefreshing())
			owner.listView.onRefreshComplete();
	}
}
