/*
 * Posted by UserSelectListener with a 10 second delay; it hides the progress dialog if the queue
 * fetch has not cleared the handler first.
 */
package com.galsaza.view.pagesmsccontent.douban;

import com.galsaza.app.WAApplication;

final class HideLoadingDelayedRunnable implements Runnable
{
	final DoubanFragment fragment;
	
	@Override
	public void run() {
		WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
	}
	
	HideLoadingDelayedRunnable(final DoubanFragment f) {
		this.fragment = f;
	}
}
