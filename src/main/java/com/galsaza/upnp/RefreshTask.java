package com.galsaza.upnp;

import com.galsaza.task.callback.ResultCallback;

import java.util.TimerTask;

/**
 * Reads one player's whole transport state again (GetInfoEx), once, on a timer thread.
 */
final class RefreshTask extends TimerTask {
	final PlayQueueManager manager;

	RefreshTask(PlayQueueManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		if (!manager.stopped)
			manager.fetchPlayList((ResultCallback) null);
	}
}
