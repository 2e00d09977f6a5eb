/*
 * Posted by DoubanFragment.onResume with a 25 second delay; it hides the progress dialog if the
 * query has not cleared the handler first.
 */
package com.galsaza.view.pagesmsccontent.douban;

import com.galsaza.app.WAApplication;

final class HideLoadingRunnable implements Runnable
{
	final DoubanFragment fragment;
	
	@Override
	public void run() {
		WAApplication.instance.showProgressDialog(fragment.getActivity(), false,
		        null);
	}
	
	HideLoadingRunnable(final DoubanFragment f) {
		this.fragment = f;
	}
}
