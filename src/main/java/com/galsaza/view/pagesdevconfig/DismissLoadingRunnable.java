/*
 * Switches off the progress dialog of the access-point screen when it runs.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.app.WAApplication;

final class DismissLoadingRunnable implements Runnable {
	final DeviceConnectAPActivity activity;

	@Override
	public final void run() {
		WAApplication.instance.showProgressDialog(activity, false,
				null);
	}
	
	DismissLoadingRunnable(DeviceConnectAPActivity deviceConnectAPActivity) {
		super();
		activity = deviceConnectAPActivity;
	}
}
