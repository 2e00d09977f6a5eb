/*
 * Holds the state for the post-reset poll: the screen, the device key and an attempt counter that
 * RebootPollTask reads on the timer's thread.
 */
package com.galsaza.view.pagesdevconfig;

import java.util.Timer;
import java.util.concurrent.atomic.AtomicInteger;

final class RebootPollTimer extends Timer {
	final AboutDeviceActivity activity;
	final int maxAttempts;
	String ssid;
	/**
	 * Atomic because the count is raised from the timer thread, not the UI thread.
	 */
	AtomicInteger attemptCount = new AtomicInteger(0);

	public RebootPollTimer(AboutDeviceActivity activity, String ssid) {
		super();
		this.activity = activity;
		this.maxAttempts = 3;
		this.ssid = ssid;
	}
};
