package com.galsaza.view.pagesdevconfig;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceProperty;

/**
 * Puts a fetched status into the info rows, on the UI thread.
 */
final class FillInfoRunnable implements Runnable {
	final AboutDeviceCallback callback;
	final DeviceProperty status;

	FillInfoRunnable(AboutDeviceCallback callback, DeviceProperty status) {
		this.callback = callback;
		this.status = status;
	}

	@Override
	public void run() {
		callback.activity.loading = false;
		WAApplication.instance.showProgressDialog(callback.activity, false, null);
		callback.activity.fillInfoItems(status);
	}
}
