/*
 * Reacts to volume seek events for one device. Progress changes and the end of a drag call
 * markVolumeUpdated on its player, and the drag end also broadcasts "volume update ". A new value
 * goes to outer.startSyncVolume.
 */
package com.galsaza.adapter;

import android.content.Intent;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.upnp.volume.VolumeSeekListener;

final class VolumeCallback implements VolumeSeekListener {

	@Override
	public final void onStartTracking() {
		
	}
	
	@Override
	public final void onStopTracking() {
		DeviceItem deviceitem = device;
		if (deviceitem != null)
			deviceitem.player.markVolumeUpdated();
		// The action includes the trailing space, and receivers must match it exactly.
		WAApplication.instance.sendBroadcast(new Intent("volume update "));
	}

	@Override
	public final void onProgressChanged() {
		// Returns at once when there is no device; otherwise marks the volume as updated.
		label0: {
			DeviceItem deviceitem = device;
			if (deviceitem != null)
				break label0;
			do
				return;
			while (true);
		}
		device.player.markVolumeUpdated();
	}

	@Override
	public final void onVolumeChanged(int paramInt) {
		outer.startSyncVolume(device, paramInt);
	}
	
	final DeviceSortAdapter outer;
	final DeviceItem device;
	
	VolumeCallback(DeviceSortAdapter devicesortadapter, DeviceItem deviceitem) {
		outer = devicesortadapter;
		device = deviceitem;
	}
}
