/*
 * Runs once on a Timer thread after an upgrade confirm: it hides the shared wait dialog, then
 * moves the progress reset onto the activity's UI thread through ResetProgressRunnable.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

final class UpgradeDelayTask extends TimerTask {
	
	final UpgradeDialogListener dialogListener;

	UpgradeDelayTask(UpgradeDialogListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	@Override
	public final void run() {
		DeviceNewUpgradeActivity activity = dialogListener.activity;

		WAApplication.instance.showProgressDialog(activity, false, null);
		activity.runOnUiThread(new ResetProgressRunnable(dialogListener.activity));
	}
}
