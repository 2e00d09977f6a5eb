/*
 * Makes the row's device the app's primaryDevice, then opens the device menu anchored at the row's
 * top layout.
 */
package com.galsaza.adapter;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.dialog.DeviceMenu;

final class DeviceMenuClickListener implements View.OnClickListener {

	DeviceMenuClickListener(DeviceSortAdapter devicesortadapter, DeviceItem deviceitem, ItemViews itemviews) {
		outer = devicesortadapter;
		device = deviceitem;
		holder = itemviews;
	}

	public final void onClick(View view) {
		// This is set before the null check, so a null device still becomes primaryDevice.
		WAApplication.instance.primaryDevice = device;
		DeviceItem deviceitem = (DeviceItem) device;
		if (deviceitem != null ) {
			DeviceMenu devicemenu = new DeviceMenu(outer.context);
			if( deviceitem.role.equals("slave") ) {
				// For a slave while notAudioWifi is set, the menu's selection is reset before it
				// shows.
				if ( WAApplication.instance.notAudioWifi ) {
					devicemenu.resetSelection();
				}
			}
			devicemenu.show(holder.topLayout);
		}
	}

	final ItemViews holder;
	final DeviceSortAdapter outer;
	final DeviceItem device;
}
