/*
 * Handles the reply to the restore-defaults request. On success it starts the reboot poll: a
 * RebootPollTimer that runs RebootPollTask at once and then every 3000 ms. On failure it only
 * switches the progress dialog off.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.app.WAApplication;
import com.galsaza.http.StringResponseHandler;

final class RestoreDefaultCallback extends StringResponseHandler {
	final RestoreDefaultListener parent;
	/**
	 * The device uuid captured when the request was sent, passed on to the poll timer.
	 */
	final String deviceId;

	@Override
	public final void onTextSuccess(String response) {
		// The superclass handling runs first, before the poll timer starts.
		super.onTextSuccess(response);
		RebootPollTimer pollTimer = new RebootPollTimer(parent.activity,
				deviceId);
		// Zero delay, so the first poll runs at once and the third, the final one, runs after 6 s.
		pollTimer.scheduleAtFixedRate(new RebootPollTask(pollTimer), 0, 3000);
	}

	@Override
	public final void onTextFailure(Throwable error) {
		super.onTextFailure(error);
		WAApplication.instance.showProgressDialog(parent.activity, false,
				null);
	}

	RestoreDefaultCallback(RestoreDefaultListener linkDialogListener,
			String deviceId) {
		super();
		parent = linkDialogListener;
		this.deviceId = deviceId;
	}
}
