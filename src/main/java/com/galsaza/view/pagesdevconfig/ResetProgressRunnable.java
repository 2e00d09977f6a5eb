package com.galsaza.view.pagesdevconfig;

import com.galsaza.app.ActivityHelper;

/**
 * Runs once the user confirmed the end of the upgrade: clears the progress and leaves the page.
 */
final class ResetProgressRunnable implements Runnable {
	final DeviceNewUpgradeActivity activity;

	ResetProgressRunnable(DeviceNewUpgradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.upgradeController.stop();
		activity.downloadProgress.setProgress(0);
		activity.upgradeProgress.setProgress(0);
		activity.rebootProgress.setProgress(0);
		activity.progress = 0f;
		ActivityHelper.getInstance();
		ActivityHelper.removeActivity(activity);
		activity.finish();
	}
}
