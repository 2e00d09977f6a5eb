/*
 * Runs once the device has been told to join a chosen network. If the phone is already on that
 * network, it reports success. Otherwise it shows a switching message and has the activity's
 * WifiConnector move the phone onto that network. The result goes to the activity's
 * apStateListener.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.ByteUtils;
import com.galsaza.utils.WifiConnector;
import com.galsaza.youzhuan.R;

final class WifiSwitchRunnable implements Runnable {
	final DeviceConnectAPActivity activity;
	final ApScanItem apInfo;

	@Override
	public final void run() {
		// The dialog is switched off first; the else branch shows a new one with the switching
		// message.
		WAApplication
				.instance
				.showProgressDialog(
						activity,
						false,
						null);
		// Access-point names are carried in hex; this decodes one for the Wi-Fi check and for
		// display.
		String ssid = ByteUtils.decodeHexString(apInfo.ssid);
		if (WifiConnector.isConnectedToSsid(
						activity.getApplication(), ssid)) {
			WAApplication.instance.showToast(activity,
					activity.getString(R.string.ap_config_ok));
			DeviceConnectAPActivity.onConfigSuccess(activity);
		} else {
			// The message reads: start text, a line break, the network name, then end text.
			WAApplication
					.instance
					.showProgressDialog(
							activity,
							true,
							activity
									.getString(R.string.wifi_switch_to_start)
									+ "\n" + ssid + (activity.getString(R.string.wifi_switch_to_end)));
			// The connector shows no dialog of its own, so only the progress dialog above is
			// visible.
			activity.connector.setShowDialog(false);
			activity.connector.setCallback(activity.apStateListener);
			// A DeviceItem is used only to carry the target network; ssid and name both get the
			// decoded name.
			DeviceItem deviceX = new DeviceItem();
			deviceX.ssid = ssid;
			deviceX.name = ssid;
			activity.connector.connectToDevice(deviceX);
		}
	}

	WifiSwitchRunnable(DeviceConnectAPActivity deviceConnectAPActivity,
			ApScanItem paramApScanItem) {
		super();
		activity = deviceConnectAPActivity;
		apInfo = paramApScanItem;
	}
}
