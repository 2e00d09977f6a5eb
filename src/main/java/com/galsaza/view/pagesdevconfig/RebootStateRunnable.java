/*
 * Updates the restart step on the UI thread from the state UpgradeController posts each second:
 * while going it advances a time-based bar, and at the end it shows the green or red status and
 * the closing dialog.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.youzhuan.R;

/**
 * Shows the restart step: state 1 restarting (the seconds since it began), 2 the speaker is back
 * (the upgrade is finished), 3 it did not come back in time.
 */
final class RebootStateRunnable implements Runnable {
	final DeviceNewUpgradeActivity activity;
	final int state;

	RebootStateRunnable(DeviceNewUpgradeActivity activity, int state) {
		this.activity = activity;
		this.state = state;
	}

	@Override
	public void run() {
		// Counted from startTime, which startReboot set.
		long seconds = (System.currentTimeMillis() - activity.startTime) / 1000L;
		if (state == StepText.GOING) {
			activity.rebootStepView.setText(android.text.Html.fromHtml(String.format(activity.rebootStepFormat,
					"<font color=#1E90FF>" + activity.rebootStatusStart + "</font>")));
			// The bar is elapsed seconds over the 120-second limit, capped at 99 so only state 2
			// reaches 100; for example, 30 s gives 25.
			activity.progress = Math.min(99f, seconds * 100f / (UpgradeController.REBOOT_MAX_MILLIS / 1000L));
			activity.rebootProgress.setProgress((int) activity.progress);
			activity.rebootTimeView.setText(seconds + "s");
			return;
		}
		StepText.show(activity, activity.rebootStepView, activity.rebootStepFormat, state,
				activity.getString(R.string.dev_reboat_status_unbegin));
		if (state == StepText.FINISHED) {
			activity.progress = 100f;
			activity.rebootProgress.setProgress(100);
			activity.upgradeFinished = true;
			StepText.showEnd(activity, activity.getString(R.string.dev_upgrade_finished));
		} else {
			StepText.showEnd(activity, activity.getString(R.string.dev_upgrade_failed, activity.rebootStatusStart));
		}
	}
}
