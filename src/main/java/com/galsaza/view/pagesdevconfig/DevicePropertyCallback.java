/*
 * Starts the access-point screen's data load. Once the device's properties arrive, it stores them
 * on the activity, shows the decoded network name as the link status and asks the device for its
 * scan list. The list is handled by ApListCallback. On error only the progress dialog is switched
 * off.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.app.WAApplication;
import com.galsaza.media.DeviceApi;
import com.galsaza.media.ResultListener;
import com.galsaza.model.DeviceProperty;
import com.galsaza.utils.ByteUtils;

final class DevicePropertyCallback implements ResultListener {
	final DeviceConnectAPActivity activity;

	@Override
	public final void onError() {
		WAApplication.instance.showProgressDialog(activity, false, null);
	}

	@Override
	public final void onResult(DeviceProperty deviceProperty) {
		activity.deviceInfo = deviceProperty;
		System.out.println("deviceProperty:" + deviceProperty);
		String ssidHex = deviceProperty.essid;
		// The decoded name is only for display; the hex form goes on to the list callback so it
		// matches the scan entries.
		String ssid = ByteUtils.decodeHexString(ssidHex);
		DeviceConnectAPActivity.showLinkStatus(activity, ssid);
		DeviceApi.fetchApList(WAApplication.instance.primaryDevice,
				new ApListCallback(this, ssidHex));
	}

	DevicePropertyCallback(DeviceConnectAPActivity deviceConnectAPActivity) {
		super();
		activity = deviceConnectAPActivity;
	}
}
