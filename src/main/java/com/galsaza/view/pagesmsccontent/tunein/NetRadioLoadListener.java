/*
 * Receives NetRadioApi load results for NetRadioFragment and moves the list update onto the
 * fragment's handler thread through ListUpdateTask; hideLoading closes the progress dialog
 * directly on the calling thread.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import com.galsaza.app.WAApplication;
import com.galsaza.media.netradio.ItemsListener;
import com.galsaza.media.radio.menu.MenuItem;

final class NetRadioLoadListener implements ItemsListener {
	final NetRadioFragment fragment;

	@Override
	public final void onDataLoaded(MenuItem item) {
		if(fragment.handler!=null)
		fragment.handler.post(new ListUpdateTask(this, item));
	}

	NetRadioLoadListener(NetRadioFragment fragment1) {
		fragment = fragment1;
	}

	@Override
	public final void hideLoading() {
		WAApplication.instance.showProgressDialog(fragment.getActivity(),
				false, null);
	}

}
