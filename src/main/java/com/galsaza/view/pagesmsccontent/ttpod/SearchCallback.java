/*
 * Receives the device's preset list after the preset button is pressed. Both outcomes hide the
 * wait dialog and clear every pending handler post, including the 10-second timeout. Only success
 * then posts ShowPanelRunnable with the list.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.QueueListener;

import java.util.List;

final class SearchCallback implements QueueListener {
	final TtpodFragment owner;

	SearchCallback(TtpodFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onQueueLoaded(List<org.teleal.cling.support.c.a.b.PresetKey> songs) {

		WAApplication.instance.showProgressDialog(
				owner.getActivity(), false, null);

		if (owner.handler != null) {
			owner.handler.removeCallbacksAndMessages(null);
			owner.handler.post(new ShowPanelRunnable(this, songs));
		}
	}

	@Override
	public void onError() {
		WAApplication.instance.showProgressDialog(
				owner.getActivity(), false, null);
		owner.handler.removeCallbacksAndMessages(null);
	}
}
