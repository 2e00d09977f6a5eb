/*
 * Hides the wait dialog 15 seconds after the first load starts, whatever the API has done by then;
 * it runs on the Timer's own thread.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

final class LoadingTimerTask extends TimerTask {
	final TtpodFragment owner;

	LoadingTimerTask(TtpodFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		WAApplication.instance.showProgressDialog(
				owner.getActivity(), false, null);
	}
}
