package com.galsaza.view.pagesdevconfig;

import android.app.Activity;

import com.galsaza.model.ApScanItem;
import com.galsaza.view.dialog.ItemCallback;
import com.galsaza.view.dialog.RepeatPasswordDialog;

/**
 * Answers the Wi-Fi password dialog: the password typed is remembered for the SSID and the
 * speaker is sent to join the network with it; cancel only closes the dialog.
 */
final class ApPasswordListener implements ItemCallback {

	final DeviceConnectAPActivity activity;
	final RepeatPasswordDialog dialog;
	final Activity owner;
	final String ssid;
	final ApScanItem apInfo;

	ApPasswordListener(DeviceConnectAPActivity activity, RepeatPasswordDialog dialog, Activity owner, String ssid, ApScanItem apInfo) {
		this.activity = activity;
		this.dialog = dialog;
		this.owner = owner;
		this.ssid = ssid;
		this.apInfo = apInfo;
	}

	@Override
	public void onConfirmText(String value) {
		dialog.dismiss();
		activity.controller.putValue(ssid, value);
		activity.connectToAp(apInfo, value);
	}

	@Override
	public void onConfirm() {
		dialog.dismiss();
	}
}
