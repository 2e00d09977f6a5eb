/*
 * Handles the upgrade prompt for a device. Both buttons close the dialog and call
 * markUpgradeHandled on its status, and confirm then opens DeviceNewUpgradeActivity.
 */
package com.galsaza.adapter;

import android.app.Dialog;
import android.content.Intent;

import com.galsaza.model.DeviceItem;
import com.galsaza.view.dialog.LinkDialog;
import com.galsaza.view.dialog.LinkDialogListener;
import com.galsaza.view.pagesdevconfig.DeviceNewUpgradeActivity;

final class UpgradeDialogListener implements LinkDialogListener {

	@Override
	public final void onConfirmed(Dialog dialog) {
		// Dismisses the LinkDialog given at construction, not the dialog argument.
		this.dialog.dismiss();
        device.deviceStatus.markUpgradeHandled();
        // Started from the adapter's context after the status is marked.
        Intent intent = new Intent(outer.context, DeviceNewUpgradeActivity.class);
        outer.context.startActivity(intent);
	}

	@Override
	public final void onCancelled(Dialog dialog) {
		this.dialog.dismiss();
		device.deviceStatus.markUpgradeHandled();
	}

	final LinkDialog dialog;
	final DeviceSortAdapter outer;
	final DeviceItem device;
	
	UpgradeDialogListener(DeviceSortAdapter devicesortadapter, LinkDialog linkdialog, DeviceItem deviceitem) {
		outer = devicesortadapter;
		dialog = linkdialog;
		device = deviceitem;
	}
}
