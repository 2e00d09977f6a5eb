/*
 * Handles the connect prompt for a device. Confirm closes the dialog and starts
 * DeviceConnectChecker.check, whose outcome goes to ConnectResultListener; cancel only closes the
 * dialog.
 */
package com.galsaza.adapter;

import android.app.Dialog;

import com.galsaza.media.connect.DeviceConnectChecker;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.dialog.LinkDialogListener;

final class ConnectDialogListener implements LinkDialogListener {

	@Override
	public final void onConfirmed(Dialog dialog) {
		dialog.dismiss();
		// ConnectResultListener reads device and outer back through this listener.
		DeviceConnectChecker.check(outer.context, device,
				new ConnectResultListener(this));
	}

	@Override
	public final void onCancelled(Dialog dialog) {
		dialog.dismiss();
	}

	final DeviceSortAdapter outer;
	final DeviceItem device;

	ConnectDialogListener(DeviceSortAdapter devicesortadapter, DeviceItem deviceitem) {
		outer = devicesortadapter;
		device = deviceitem;
	}
}
