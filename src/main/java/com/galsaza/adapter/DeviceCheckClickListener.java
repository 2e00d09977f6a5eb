/*
 * On a tap, fetches the registry's current entry for the row's uuid and shows the backup warning,
 * or the offline warning when showBackupWarning returns false.
 */
package com.galsaza.adapter;

import android.view.View;

import com.galsaza.model.DeviceItem;
import com.galsaza.upnp.DeviceRegistry;

final class DeviceCheckClickListener implements android.view.View.OnClickListener {

	public final void onClick(View view) {
		DeviceItem deviceitem = DeviceRegistry.getInstance().get(
				((DeviceItem) device).uuid);
		if (!outer.showBackupWarning(deviceitem))
			outer.showOfflineWarning(deviceitem);
	}

	final DeviceSortAdapter outer;
	final DeviceItem device;

	DeviceCheckClickListener(DeviceSortAdapter devicesortadapter,
			DeviceItem deviceitem) {
		outer = devicesortadapter;
		device = deviceitem;
	}
}
