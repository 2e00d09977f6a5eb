/*
 * Switches off the progress dialog on the play-control fragment's activity when it runs.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.app.WAApplication;

final class HideLoadingRunnable implements Runnable {
	final PlayControlFragment owner;

	HideLoadingRunnable(PlayControlFragment playControlFragment) {
		super();
		owner = playControlFragment;
	}

	@Override
	public final void run() {
		WAApplication.instance.showProgressDialog(
				owner.getActivity(), false, null);
	}
}
