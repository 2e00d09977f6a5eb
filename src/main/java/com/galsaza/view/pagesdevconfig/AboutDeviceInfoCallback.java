package com.galsaza.view.pagesdevconfig;

import com.galsaza.media.device.DeviceInfoCallback;
import com.galsaza.model.DeviceProperty;

/**
 * A status for the info page from any source: filled into the rows on the UI thread.
 */
final class AboutDeviceInfoCallback implements DeviceInfoCallback {
	final AboutDeviceActivity activity;

	AboutDeviceInfoCallback(AboutDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(final DeviceProperty property) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.fillInfoItems(property);
			}
		});
	}

	@Override
	public void onError() {
		activity.loading = false;
	}
}
