/*
 * Receives the current queue fetched after an entry is tapped. Either outcome hides the progress
 * dialog and clears the fragment's handler, which cancels the 10 second fallback. A successful
 * load then posts ShowPopupRunnable with the preset items.
 */
package com.galsaza.view.pagesmsccontent.douban;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.QueueListener;

import org.teleal.cling.support.c.a.b.PresetKey;

import java.util.List;

final class ListLoadCallback implements QueueListener
{
	final DoubanFragment fragment;
	
	ListLoadCallback(final DoubanFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void onError() {
		WAApplication.instance.showProgressDialog(fragment.getActivity(), false,
		        null);
		
		fragment.handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onQueueLoaded(final List<PresetKey> items) {
		WAApplication.instance.showProgressDialog(fragment.getActivity(), false,
		        null);

		fragment.handler.removeCallbacksAndMessages(null);
		
		if (fragment.handler != null) {
			fragment.handler.post(new ShowPopupRunnable(this, items));
		}
	}
}
