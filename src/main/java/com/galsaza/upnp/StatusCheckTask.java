/*
 * Runs every 10 s for each registered manager and refreshes the playlist when polling applies: the
 * manager is not stopped, has a player device and clickCount is 1 or 2. A master always refreshes;
 * a slave only while notAudioWifi is false and its maskStatus is "mask".
 */
package com.galsaza.upnp;

import com.galsaza.app.WAApplication;
import com.galsaza.task.callback.ResultCallback;

import java.util.TimerTask;

final class StatusCheckTask extends TimerTask {

	final PlayQueueManager owner;

	StatusCheckTask(PlayQueueManager owner) {
		super();

		this.owner = owner;
	}

	public final void run() {
		if (owner.stopped)
			return;

		if (owner.playerDevice == null)
			return;

		if (WAApplication.clickCount != 2 && WAApplication.clickCount != 1)
			return;

		if (owner.playerDevice.role.equals("master"))
			owner.fetchPlayList((ResultCallback) null);
		else if (owner.playerDevice.role.equals("slave")
				&& !WAApplication.instance.notAudioWifi
				&& owner.playerDevice.maskStatus.equals("mask"))
			owner.fetchPlayList((ResultCallback) null);
	}
}
