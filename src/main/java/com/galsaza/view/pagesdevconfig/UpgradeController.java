package com.galsaza.view.pagesdevconfig;

import com.galsaza.app.WAApplication;
import com.galsaza.media.device.FirmwareUpdater;
import com.galsaza.model.DeviceItem;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Drives the steps after the download: the install (FirmwareUpdater.startUpgrade) and the
 * restart, during which the speaker is dropped from the device list and its HTTP API is asked
 * every second until it answers again; then a search finds it anew.
 */
final class UpgradeController {
	/** The restart is given at least this long before the speaker counts as back. */
	static final long REBOOT_MIN_MILLIS = 3000L;
	static final long REBOOT_MAX_MILLIS = 120000L;

	final DeviceNewUpgradeActivity activity;
	String ip;
	private Timer rebootTimer;

	UpgradeController(DeviceNewUpgradeActivity activity) {
		this.activity = activity;
		DeviceItem item = WAApplication.instance.primaryDevice;
		this.ip = item == null ? null : item.ip;
	}

	final void startUpgrade() {
		if (ip == null) {
			return;
		}
		DeviceNewUpgradeActivity.postUpgradeState(activity, 1, "0%");
		FirmwareUpdater.startUpgrade(ip, activity.upgradeCallback);
	}

	final synchronized void startReboot() {
		activity.startTime = System.currentTimeMillis();
		DeviceNewUpgradeActivity.postRebootState(activity, 1);
		DeviceNewUpgradeActivity.removeCurrentDevice();
		if (rebootTimer != null) {
			rebootTimer.cancel();
		}
		rebootTimer = new Timer();
		rebootTimer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				long elapsed = System.currentTimeMillis() - activity.startTime;
				if (elapsed >= REBOOT_MIN_MILLIS && answers(ip)) {
					cancel();
					if (WAApplication.instance.serviceManager != null) {
						WAApplication.instance.serviceManager.search();
					}
					DeviceNewUpgradeActivity.postRebootState(activity, 2);
				} else if (elapsed > REBOOT_MAX_MILLIS) {
					cancel();
					DeviceNewUpgradeActivity.postRebootState(activity, 3);
				} else {
					DeviceNewUpgradeActivity.postRebootState(activity, 1);
				}
			}
		}, 1000L, 1000L);
	}

	final synchronized void stop() {
		if (rebootTimer != null) {
			rebootTimer.cancel();
			rebootTimer = null;
		}
	}

	/** Whether the speaker's HTTP API answers getStatusEx. */
	static boolean answers(String ip) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL("http://" + ip + "/httpapi.asp?command=getStatusEx").openConnection();
			c.setConnectTimeout(2000);
			c.setReadTimeout(2000);
			try {
				return c.getResponseCode() == 200;
			} finally {
				c.disconnect();
			}
		} catch (Exception e) {
			return false;
		}
	}
}
