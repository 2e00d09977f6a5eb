package com.galsaza.service;

import com.galsaza.upnp.DeviceCache;

/**
 * Forgets what the app keeps about a speaker beyond the live device list: its entry in the device
 * cache (slaves and speakers seen before). Used when a speaker goes away on purpose, such as a
 * firmware upgrade that restarts it, so it is found anew afterwards.
 */
public final class DeviceRecordManager {

	private static final DeviceRecordManager INSTANCE = new DeviceRecordManager();

	private DeviceRecordManager() {
	}

	public static DeviceRecordManager getInstance() {
		return INSTANCE;
	}

	public void removeDevice(String uuid) {
		if (uuid != null) {
			DeviceCache.getInstance().remove(uuid);
		}
	}
}
