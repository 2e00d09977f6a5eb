/*
 * Makes the tapped row's device the current playback target and moves the music pages to match its
 * play state.
 */
package com.galsaza.adapter;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.playback.MenuManager;
import com.galsaza.upnp.DeviceRegistry;
import com.galsaza.upnp.DlnaProviderRegistry;
import com.galsaza.upnp.PlayQueueManager;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

final class SelectDeviceClickListener implements View.OnClickListener {

	public final void onClick(View view) {
		DeviceItem deviceitem1 = (DeviceItem) DeviceRegistry
				.getInstance().get(device.uuid);
		// Everything below needs a queue manager for the device; without one, the tap does
		// nothing.
		PlayQueueManager playqueuemanager = DlnaProviderRegistry
				.getInstance().get(deviceitem1.uuid);
		if (playqueuemanager != null) {
			// The listener, current device, ssid and MenuManager uuid all switch to the new device
			// before its state is read back.
			WAApplication.instance
					.setListener(playqueuemanager);
			WAApplication.instance.currentDevice = deviceitem1;
			WAApplication.instance.ssid = deviceitem1.uuid;
			MenuManager.getInstance().setUuid(
					deviceitem1.uuid);
			DeviceItem deviceitem2 = WAApplication.instance.currentDevice;
			boolean flag = (deviceitem2).player.isPlaying();
			
			MusicContentPagersActivity musiccontentpagersactivity = (MusicContentPagersActivity) outer.context;
			(musiccontentpagersactivity).enableSliding();
			// A playing device shows the middle page; otherwise togglePanel(true) runs and the
			// left page shows.
			if (flag) {
				(musiccontentpagersactivity).showMiddlePage();
			} else {
				(musiccontentpagersactivity).togglePanel(true);
				(musiccontentpagersactivity).showLeftPage();
			} 
			// The status broadcasts run on a new thread because SendStatusRunnable sleeps; the
			// context must be a MusicContentPagersActivity.
			musiccontentpagersactivity = (MusicContentPagersActivity) outer.context;
			(new Thread(new SendStatusRunnable(outer, musiccontentpagersactivity))).start();
		}
	}

	final DeviceSortAdapter outer;
	final DeviceItem device;
	SelectDeviceClickListener(DeviceSortAdapter devicesortadapter, DeviceItem deviceitem) {
		outer = devicesortadapter;
		device = deviceitem;
	}
}
