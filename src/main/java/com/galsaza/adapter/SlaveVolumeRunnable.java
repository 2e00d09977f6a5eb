/*
 * Sets a slave speaker's volume through its master, which is found in DeviceRegistry by the
 * slave's router field.
 */
package com.galsaza.adapter;

import android.util.Log;

import com.galsaza.media.SlaveCommands;
import com.galsaza.model.DeviceItem;
import com.galsaza.upnp.DeviceRegistry;

final class SlaveVolumeRunnable implements Runnable {
	
	SlaveVolumeRunnable(DeviceSortAdapter devicesortadapter, DeviceItem deviceitem, int i, int j) {
		outer = devicesortadapter;
		device = deviceitem;
		volume = i;
		syncVolume =j;
	}

	public final void run() {
		
		DeviceItem deviceitem = (DeviceItem) DeviceRegistry
				.getInstance().get(device.router);
		Log.v("slaveVolume", "masterDev=" + deviceitem);
		// With no master found, neither the local player nor the speaker changes; otherwise the
		// local player takes volume and the master is sent syncVolume.
		if (deviceitem != null) {
			device.player.setVolume(volume);
			SlaveCommands.setVolume(deviceitem, device, syncVolume);
		}
	}

	final DeviceSortAdapter outer;
	final DeviceItem device;
	
	final int volume;
	final int syncVolume;
}
