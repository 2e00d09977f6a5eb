/*
 * Turns a row chosen in the device menu into an activity launch. It switches on the item's kind
 * rather than on the row position, because the list it receives holds only the displayed entries.
 */
package com.galsaza.view.dialog;

import android.content.Intent;

import com.galsaza.model.PlayerState;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesdevcenter.DeviceContentActivity;
import com.galsaza.view.pagesdevconfig.AboutDeviceActivity;

import java.util.List;

final class DeviceMenuItemListener implements ItemSelectionCallback {
	final DeviceMenu owner;

	DeviceMenuItemListener(DeviceMenu deviceMenu) {
		this.owner = deviceMenu;
	}

	@Override
	public final void onItemSelected(int index, List<PlayerState> items) {
		// Kinds 1, 4 and -1 match no case and do nothing.
		switch (items.get(index).kind) {
		
		case 0:
			owner.context.startActivity(new Intent(owner.context, AliasSettingActivity.class));
			break;
		
		case 2:
			owner.context.startActivity(new Intent(owner.context, AboutDeviceActivity.class));
			break;
			
		case 3:
			owner.context.startActivity(new Intent(owner.context, DeviceContentActivity.class));
			break;
		}
	}
}
