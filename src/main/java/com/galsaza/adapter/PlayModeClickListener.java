/*
 * Cycles a device's audio channel on each tap and sends the new value to the speaker. It then
 * records the value on the local player and updates the row's icon.
 */
package com.galsaza.adapter;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.media.SlaveCommands;
import com.galsaza.model.DeviceItem;
import com.galsaza.upnp.DeviceCache;
import com.galsaza.upnp.DeviceRegistry;
import com.galsaza.upnp.DlnaProviderRegistry;
import com.galsaza.upnp.PlayQueueManager;

final class PlayModeClickListener implements View.OnClickListener {

	PlayModeClickListener(DeviceSortAdapter devicesortadapter, DeviceItem deviceitem, ItemViews itemviews) {
	
		outer = devicesortadapter;
		device = deviceitem;
		holder = itemviews;
	}
	
	public final void onClick(View view) {
		String s = device.uuid;
		DeviceItem deviceitem = (DeviceItem) device;
		int j;
		if (deviceitem != null) {
			// Worked case: channel 1 on a master sets mode 2 on its queue manager, and then the
			// player and icon show 2.
			int k = deviceitem.player.getChannel();
			// Channels cycle 0 to 1 to 2 (stereo, left, right) and back to 0; any other value is kept.
			switch (k) {
			case 0:
				j = 1;
				break;
			case 1:
				j = 2;
				break;
			case 2:
				j = 0;
				break;
			default:
				j = k;
				break;
			}
			// Master: the new channel goes to its own queue manager, if one is registered.
			if (deviceitem.role.equals("master")) {
				PlayQueueManager playqueuemanager1 = DlnaProviderRegistry
						.getInstance().get(s);
				if (playqueuemanager1 != null)
					playqueuemanager1
							.setPlayMode(j);
			} else if (deviceitem.role.equals("slave") ) {
				// While notAudioWifi is false, a slave gets the channel through its own queue
				// manager. When it is true, the command goes through its master, looked up in
				// DeviceRegistry by the slave's router field, and is dropped if no master is
				// found.
				if ( !WAApplication.instance.notAudioWifi ) {
					PlayQueueManager playqueuemanager = DlnaProviderRegistry
						.getInstance().get(s);
					if (playqueuemanager != null)
						playqueuemanager.setPlayMode(j);
				}else {
					DeviceItem deviceitem1 = (DeviceItem) DeviceRegistry.getInstance().get(deviceitem.router);
                    if (deviceitem1 != null)
                    	SlaveCommands.setPlayMode(deviceitem1, deviceitem, j);
				}
                // Keeps the cached copy of a slave in step with the new channel.
                DeviceItem deviceitem2 = (DeviceItem) DeviceCache.getInstance().get(deviceitem.uuid);
                if (deviceitem2 != null)
                {
                    int i1 = j;
                    deviceitem2.player.setChannel(i1);
                }
            }
			// Runs for every role, even when no command could be sent, so the icon follows the
			// local value.
			int l = j;
			deviceitem.player.setChannel(l);
			DeviceSortAdapter.updatePlayModeIcon(holder, j);
		}
	}

	final ItemViews holder;
	
	final DeviceSortAdapter outer;
	final DeviceItem device;
}
