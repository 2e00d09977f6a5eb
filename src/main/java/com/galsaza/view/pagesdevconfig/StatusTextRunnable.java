package com.galsaza.view.pagesdevconfig;

/**
 * Shows a page-wide status (such as the offline hint) in place of the first step, with a dialog
 * to leave the page, since Back is blocked here.
 */
final class StatusTextRunnable implements Runnable {
	final DeviceNewUpgradeActivity activity;
	final String text;

	StatusTextRunnable(DeviceNewUpgradeActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		activity.downloadStepView.setText(text);
		StepText.showEnd(activity, text);
	}
}
