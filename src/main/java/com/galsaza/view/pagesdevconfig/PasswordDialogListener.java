/*
 * Handles the result of the access-point password dialog. It checks the typed password, saves it
 * under the network name and starts the connection through the activity. The dialog is closed in
 * every case.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Activity;

import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.view.dialog.ItemCallback;
import com.galsaza.view.dialog.RepeatPasswordDialog;
import com.galsaza.youzhuan.R;

final class PasswordDialogListener implements ItemCallback {
	final DeviceConnectAPActivity parentActivity;
	final RepeatPasswordDialog dialog;
	/**
	 * Context for the error toast, kept apart from parentActivity, which supplies the string and
	 * the controller.
	 */
	final Activity activity;
	final String ssid;
	final ApScanItem apInfo;

	@Override
	public final void onConfirm() {
		dialog.dismiss();
	}

	@Override
	public final void onConfirmText(String password) {
		// Rejects any password with a space or fewer than 4 characters: "abc" and "ab cd" fail,
		// while "abcd" passes on to saving and connecting.
		if (password.contains(" ") || password.length() < 4) {
			WAApplication.instance.showToast(
					activity,
					parentActivity
							.getString(R.string.ap_pwd_error));

		} else {
			// Credentials are saved before the connection attempt starts, whatever its outcome.
			parentActivity.controller.saveCredentials(ssid, password);
			parentActivity.connectToAp(apInfo, password);
		}
		// It also runs after a rejected password, so the user has to reopen the dialog to try
		// again.
		dialog.dismiss();
	}

	PasswordDialogListener(DeviceConnectAPActivity deviceConnectAPActivity,
			RepeatPasswordDialog repeatPasswordDialog, Activity activity,
			String ssid, ApScanItem paramApScanItem) {
		super();
		parentActivity = deviceConnectAPActivity;
		dialog = repeatPasswordDialog;
		this.activity = activity;
		this.ssid = ssid;
		apInfo = paramApScanItem;
	}
}
