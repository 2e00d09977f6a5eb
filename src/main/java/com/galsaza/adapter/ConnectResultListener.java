/*
 * Acts on the result of the connection check that ConnectDialogListener starts. In both cases the
 * device becomes the app's primaryDevice; true then opens the upgrade page and false the
 * access-point setup page.
 */
package com.galsaza.adapter;

import android.content.Intent;

import com.galsaza.app.WAApplication;
import com.galsaza.media.connect.ConnectCheckListener;
import com.galsaza.view.pagesdevconfig.DeviceConnectAPActivity;
import com.galsaza.view.pagesdevconfig.DeviceNewUpgradeActivity;

final class ConnectResultListener implements ConnectCheckListener {

	ConnectResultListener(ConnectDialogListener connectdialoglistener) {
		owner = connectdialoglistener;
	}

	@Override
	public final void onResult(boolean flag) {
		// With no device nothing happens; the whole if/else below belongs to this check.
		if (owner.device != null)
			if (flag) {
				WAApplication.instance.primaryDevice = owner.device;
				Intent intent1 = new Intent( owner.outer.context,
						DeviceNewUpgradeActivity.class);
				(owner.outer.context).startActivity(intent1);
			} else {
				WAApplication.instance.primaryDevice = owner.device;
				Intent intent = new Intent( owner.outer.context,
						DeviceConnectAPActivity.class);
				intent.addFlags(0x4000000);
				// The speaker is on no router: the page configures it from its own access point.
				DeviceConnectAPActivity.isApMode = true;
				(owner.outer.context).startActivity(intent);
			}
	}

	final ConnectDialogListener owner;
}
