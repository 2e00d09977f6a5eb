package com.galsaza.view.pagesdevconfig;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;

/**
 * After a failed status request: the rows show what the device list knows of the speaker (name,
 * SSID, UUID, IP), as for a slave.
 */
final class ResetLoadingRunnable implements Runnable {
	final AboutDeviceCallback callback;

	ResetLoadingRunnable(AboutDeviceCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		if (callback.activity.loadingDialog != null && callback.activity.loadingDialog.isShowing()) {
			callback.activity.loadingDialog.dismiss();
		}
		DeviceItem item = WAApplication.instance.primaryDevice;
		if (item == null) {
			return;
		}
		DeviceProperty info = new DeviceProperty();
		info.deviceName = item.name;
		info.ssid = item.ssid;
		info.uuid = item.uuid;
		info.apcli0 = item.ip;
		callback.activity.fillInfoItems(info);
	}
}
