package com.galsaza.view.pagesdevconfig;

import com.galsaza.youzhuan.R;

/**
 * Shows the download step: state 1 going (text is the percent), 2 finished, 3 failed (text is
 * the reason, and the page offers to leave).
 */
final class DownloadStateRunnable implements Runnable {
	final DeviceNewUpgradeActivity activity;
	final int state;
	final String text;

	DownloadStateRunnable(DeviceNewUpgradeActivity activity, int state, String text) {
		this.activity = activity;
		this.state = state;
		this.text = text;
	}

	@Override
	public void run() {
		StepText.show(activity, activity.downloadStepView, activity.downloadStepFormat, state,
				activity.getString(R.string.dev_download_status_unbegin));
		if (state == StepText.FAILED) {
			StepText.showEnd(activity, activity.getString(R.string.dev_upgrade_failed, text));
			return;
		}
		int percent = state == StepText.FINISHED ? 100 : UpgradeStateRunnable.percentOf(text);
		activity.downloadProgress.setProgress(percent);
		activity.downloadPercentView.setText(percent + "%");
	}
}
