/*
 * Turns download events into the page's download step states (1 going, 2 finished, 3 failed),
 * posted through postDownloadState, and chains a finished download into the install.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.media.device.DownloadCallback;

/**
 * Shows the download step's progress; a finished download goes on to the install.
 */
final class DownloadProgressCallback implements DownloadCallback {
	final DeviceNewUpgradeActivity activity;

	DownloadProgressCallback(DeviceNewUpgradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgress(int percent) {
		DeviceNewUpgradeActivity.postDownloadState(activity, 1, percent + "%");
	}

	@Override
	public void onComplete() {
		DeviceNewUpgradeActivity.postDownloadState(activity, 2, "100%");
		// Runs after state 2 is posted; startUpgrade does nothing when the controller found no
		// device IP.
		activity.upgradeController.startUpgrade();
	}

	@Override
	public void onFailed(String reason) {
		DeviceNewUpgradeActivity.postDownloadState(activity, 3, reason);
	}
}
