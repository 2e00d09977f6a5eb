/*
 * Polls the connector up to 15 times, 600 ms apart, for the device's network. It then hides the
 * progress dialog and reports onConnected or onFailed from this background thread.
 */
package com.galsaza.utils;

import com.galsaza.app.WAApplication;

final class ReconnectThread extends Thread {

	final ReconnectTask task;

	ReconnectThread(ReconnectTask reconnecttask) {
		super();
		task = reconnecttask;
	}

	@Override
	public final void run() {
		boolean flag = false;
		for (int i = 0; i < 15; i++) {
			flag = task.connector.isDeviceConnected(task.request);
			try {
				sleep(600L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (flag)break;
		}

		WAApplication.instance.showProgressDialog(task.connector.activity, false, null);
		if (flag) {
			task.callback.onConnected();
		} else {
			task.callback.onFailed();
		}
	}
}
