/*
 * A timer step that polls the device after a factory reset. Each run raises the shared attempt
 * count on its RebootPollTimer. Until the limit is reached it shows "please wait" and asks the
 * device controller to refresh the device. On the last run it cancels itself and switches the
 * dialog off.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

import java.util.TimerTask;

final class RebootPollTask extends TimerTask {
	final RebootPollTimer timer;

	@Override
	public final void run() {
		// With maxAttempts 3, runs 1 and 2 poll the device and run 3 stops; at a 3000 ms period
		// that means runs at 0 s, 3 s and 6 s.
		if (timer.attemptCount.addAndGet(1) >= timer.maxAttempts) {
			// This cancels only the task; the Timer object itself is not cancelled here.
			cancel();
			WAApplication.instance.showProgressDialog(timer.activity,
					false, null);
			timer.activity.doNothing();
		} else {
			WAApplication
					.instance
					.showProgressDialog(
							timer.activity,
							true,
							timer.activity
									.getString(R.string.pleasewait));
			// The value was passed in as ssid; RestoreDefaultCallback fills it with the device's
			// uuid.
			WAApplication.instance.deviceController.updateDevice(timer.ssid);
		}
	}

	RebootPollTask(RebootPollTimer rebootPollTimer) {
		super();
		timer = rebootPollTimer;
	}
}
