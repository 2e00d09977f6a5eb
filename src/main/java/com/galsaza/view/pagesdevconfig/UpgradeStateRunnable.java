package com.galsaza.view.pagesdevconfig;

import com.galsaza.youzhuan.R;

/**
 * Shows the install step: state 1 going (text is the percent), 2 finished, 3 failed (text is the
 * reason, and the page offers to leave).
 */
final class UpgradeStateRunnable implements Runnable {
	final DeviceNewUpgradeActivity activity;
	final String text;
	final int state;

	UpgradeStateRunnable(DeviceNewUpgradeActivity activity, String text, int state) {
		this.activity = activity;
		this.text = text;
		this.state = state;
	}

	@Override
	public void run() {
		StepText.show(activity, activity.upgradeStepView, activity.upgradeStepFormat, state,
				activity.getString(R.string.dev_upgrade_status_unbegin));
		if (state == StepText.FAILED) {
			StepText.showEnd(activity, activity.getString(R.string.dev_upgrade_failed, text));
			return;
		}
		int percent = state == StepText.FINISHED ? 100 : percentOf(text);
		activity.upgradeProgress.setProgress(percent);
		activity.upgradePercentView.setText(percent + "%");
	}

	/** "42%" gives 42; anything else 0. */
	static int percentOf(String text) {
		try {
			return Math.max(0, Math.min(100, Integer.parseInt(text.replace("%", "").trim())));
		} catch (Exception e) {
			return 0;
		}
	}
}
