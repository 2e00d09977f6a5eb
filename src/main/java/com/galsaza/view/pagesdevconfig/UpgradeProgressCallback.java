/*
 * Turns install events into the install step states (1 going, 2 finished, 3 failed), posted
 * through postUpgradeState; a finished install moves on to the restart.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.media.device.UpgradeCallback;

/**
 * Shows the install step's progress; a finished install goes on to the restart.
 */
final class UpgradeProgressCallback implements UpgradeCallback {
	final DeviceNewUpgradeActivity activity;

	UpgradeProgressCallback(DeviceNewUpgradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgress(int percent) {
		DeviceNewUpgradeActivity.postUpgradeState(activity, 1, percent + "%");
	}

	@Override
	public void onComplete() {
		DeviceNewUpgradeActivity.postUpgradeState(activity, 2, "100%");
		// startReboot drops the speaker from the device list and then asks its HTTP API every
		// second until it answers.
		activity.upgradeController.startReboot();
	}

	@Override
	public void onFailed(String reason) {
		DeviceNewUpgradeActivity.postUpgradeState(activity, 3, reason);
	}
}
