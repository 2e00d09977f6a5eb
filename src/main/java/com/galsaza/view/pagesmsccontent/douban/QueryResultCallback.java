/*
 * Receives the user query started by DoubanFragment.onResume or by QueryRunnable. Either outcome
 * hides the progress dialog and clears the fragment's handler, which cancels the 25 second
 * fallback. A result is then posted to UpdateUserViewRunnable, so the views change on the
 * handler's thread.
 */
package com.galsaza.view.pagesmsccontent.douban;

import com.galsaza.action.douban.QueryListener;
import com.galsaza.app.WAApplication;

import org.teleal.cling.support.c.a.a.c.QueueList;

final class QueryResultCallback implements QueryListener
{
	final DoubanFragment fragment;
	
	@Override
	public void onResult(final QueueList result) {
		
		WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
		
		if (fragment.handler != null) {
			fragment.handler.removeCallbacksAndMessages(null);
			fragment.handler.post(new UpdateUserViewRunnable(this, result));
		}
	}
	
	@Override
	public void onError() {
		
		WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
		
		if (fragment.handler != null) {
			fragment.handler.removeCallbacksAndMessages(null);
		}
	}
	
	QueryResultCallback(final DoubanFragment f) {
		this.fragment = f;
	}
}
