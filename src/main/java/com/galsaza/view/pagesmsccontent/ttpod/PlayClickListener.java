/*
 * Header play button: with no current device it does nothing. If the device's track is in this
 * list it toggles between play and pause; otherwise it queues the whole list starting from the
 * first row.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayerStatus;
import com.galsaza.upnp.QueueController;

final class PlayClickListener implements View.OnClickListener {
	final TtpodFragment owner;

	@Override
	public void onClick(View v) {
			DeviceItem currentDevice = WAApplication.instance.currentDevice;
		if (null != currentDevice) {
			PlayerStatus playerStatus = currentDevice.player;
			if (owner.isPlayingInList()) {
				
				String state = playerStatus.getPlayStatus();
				// STOPPED and PAUSED_PLAYBACK lead to play and PLAYING leads to pause; any other
				// state is stored and posted unchanged.
				if (state.equals("STOPPED")) {
					WAApplication.instance.getListener().play();
					state = "PLAYING";
				} else if (state.equals("PLAYING")) {
					WAApplication.instance.getListener().pause();
					state = "PAUSED_PLAYBACK";
				} else if (state.equals("PAUSED_PLAYBACK")) {
					WAApplication.instance.getListener().play();
					state = "PLAYING";
				}
				// The new state is stored locally at once, so the icon posted next reflects the
				// toggle without waiting for the device to report it.
				playerStatus.setPlayStatusSync(state);
				owner.handler.post(new PlayStateRunnable(owner,state));
			} else {
				QueueController.replaceQueueFrom(owner.title,
						org.teleal.cling.support.search.SearchSourceNames.SECONDARY_SEARCH_SOURCE, "",
						owner.adapter.getResults(), 0);
				owner.notifyParentActivity();
			}
		}
	}

	PlayClickListener(TtpodFragment owner) {
		this.owner = owner;
	}
}
