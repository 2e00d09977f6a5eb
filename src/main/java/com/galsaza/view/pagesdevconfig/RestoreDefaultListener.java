/*
 * Handles the confirmation dialog for a factory reset. On confirm it closes the dialog, shows
 * "please wait" and sends restoreToDefault to the primary device. RestoreDefaultCallback then
 * handles the reply. Cancel only closes the dialog.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Dialog;

import com.galsaza.app.WAApplication;
import com.galsaza.http.HttpHelper;
import com.galsaza.view.dialog.LinkDialogListener;
import com.galsaza.youzhuan.R;

final class RestoreDefaultListener implements LinkDialogListener {
	final AboutDeviceActivity activity;

	@Override
	public final void onConfirmed(Dialog confirmDialog) {
		confirmDialog.dismiss();

		// Read before the request goes out, so the poll that follows uses this uuid even if the
		// primary device changes later.
		final String deviceId = WAApplication.instance.primaryDevice.uuid;

		WAApplication
				.instance
				.showProgressDialog(
						activity,
						true,
						activity.getString(R.string.pleasewait));
		// The reply goes to RestoreDefaultCallback, which either starts the reboot poll or
		// switches the dialog off.
		HttpHelper.get(String.format(
				"http://%s/httpapi.asp?command=restoreToDefault",
				WAApplication.instance.primaryDevice.ip),
				new RestoreDefaultCallback(this, deviceId));
	}

	@Override
	public final void onCancelled(Dialog confirmDialog) {
		confirmDialog.dismiss();
	}

	RestoreDefaultListener(AboutDeviceActivity activity) {
		super();
		this.activity = activity;
	}
}
