/*
 * Applies a connection flag to the upgrade activity's three step rows, setting each progress
 * view's enabled state and each row's opacity directly from run.
 */
package com.galsaza.view.pagesdevconfig;

/**
 * Enables the three steps while a speaker is there to upgrade; greys them out without one.
 */
final class ConnectionStateRunnable implements Runnable {
	final DeviceNewUpgradeActivity activity;
	final boolean connected;

	ConnectionStateRunnable(DeviceNewUpgradeActivity activity, boolean connected) {
		this.activity = activity;
		this.connected = connected;
	}

	@Override
	public void run() {
		// Without a speaker, the rows are dimmed to 40% opacity.
		float alpha = connected ? 1f : 0.4f;
		activity.downloadProgress.setEnabled(connected);
		activity.upgradeProgress.setEnabled(connected);
		activity.rebootProgress.setEnabled(connected);
		activity.downloadStepView.setAlpha(alpha);
		activity.upgradeStepView.setAlpha(alpha);
		activity.rebootStepView.setAlpha(alpha);
		// Percentages restart at 0% when connected and are blank when not; the reboot time is
		// cleared in both cases.
		activity.downloadPercentView.setText(connected ? "0%" : "");
		activity.upgradePercentView.setText(connected ? "0%" : "");
		activity.rebootTimeView.setText("");
	}
}
