/*
 * TimerTask whose ticks, on the Timer's own thread, post a SyncCheckRunnable to the fragment's
 * handler; it carries the start time, timer and both devices that the check needs.
 */
package com.galsaza.view.pagesmsccontent;

import java.util.Timer;
import java.util.TimerTask;

import com.galsaza.model.DeviceItem;

final class SyncTimeoutTask extends TimerTask {
	final DragSyncFragment owner;
	final long startTime;
	final Timer timer;

	public final void run() {
		owner.handler.post(new SyncCheckRunnable(this));
	}

	final DeviceItem device;
	final DeviceItem targetDevice;

	SyncTimeoutTask(DragSyncFragment owner, long startTime, Timer paramTimer, DeviceItem paramXDevice, DeviceItem paramXDevice2) {
		this.owner = owner;
		this.startTime = startTime;
		timer=paramTimer;
		device=paramXDevice;
		targetDevice=paramXDevice2;
	}
}
