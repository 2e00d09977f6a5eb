/*
 * Hides the shared wait dialog; it is posted with a 10-second delay as a timeout while the preset
 * list is requested.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import com.galsaza.app.WAApplication;

final class HideLoadingRunnable implements Runnable {
	final TtpodFragment owner;

	HideLoadingRunnable(TtpodFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		WAApplication.instance.showProgressDialog(
				owner.getActivity(), false, null);
	}
}
