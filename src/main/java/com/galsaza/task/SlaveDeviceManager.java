package com.galsaza.task;

import com.galsaza.model.DeviceItem;
import com.galsaza.upnp.DeviceCache;

import java.util.List;

/** The slaves of multiroom groups: DeviceCache, where each slave's router is its master. */
public final class SlaveDeviceManager {

	private static final SlaveDeviceManager INSTANCE = new SlaveDeviceManager();

	public static SlaveDeviceManager getInstance() {
		return INSTANCE;
	}

	public DeviceItem getDevice(String uuid) {
		return uuid == null ? null : DeviceCache.getInstance().get(uuid);
	}

	public List<DeviceItem> getSlaves(String masterUuid) {
		return DeviceCache.getInstance().findByMaster(masterUuid);
	}
}
