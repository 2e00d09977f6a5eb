package com.galsaza.task;

import com.galsaza.model.DeviceItem;
import com.galsaza.upnp.DeviceRegistry;

/** The speakers found on the network (masters and lone speakers): DeviceRegistry. */
public final class MasterDeviceManager {

	private static final MasterDeviceManager INSTANCE = new MasterDeviceManager();

	public static MasterDeviceManager getInstance() {
		return INSTANCE;
	}

	public DeviceItem getDevice(String uuid) {
		return uuid == null ? null : DeviceRegistry.getInstance().get(uuid);
	}
}
