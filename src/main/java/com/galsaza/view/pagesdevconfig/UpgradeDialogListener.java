/*
 * Reacts to the upgrade page's confirm dialog. Confirming dismisses it, sets upgradeConfirmed and
 * shows a wait dialog; cancelling cancels the activity's confirmDialog and dismisses the passed
 * dialog when it is not null.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Dialog;

import com.galsaza.app.WAApplication;
import com.galsaza.view.dialog.LinkDialogListener;
import com.galsaza.youzhuan.R;

import java.util.Timer;
import java.util.TimerTask;

final class UpgradeDialogListener implements LinkDialogListener {
	
	final DeviceNewUpgradeActivity activity;

	UpgradeDialogListener(DeviceNewUpgradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onConfirmed(Dialog dlg) {
		dlg.dismiss();
		
		activity.upgradeConfirmed = true;
		WAApplication.instance.showProgressDialog(activity, true, activity.getString(R.string.pleasewait));
		Timer timer = new Timer();
		 
		TimerTask task = new UpgradeDelayTask(UpgradeDialogListener.this);
		
		// A new Timer per confirm runs UpgradeDelayTask once, 2000 ms later, on the timer's own
		// thread.
		timer.schedule(task, 2000);
	}

	@Override
	public final void onCancelled(Dialog dlg) {
		activity.confirmDialog.cancel();
		
		if(dlg != null)
			dlg.dismiss();
	}
}
