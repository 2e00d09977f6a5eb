package com.galsaza.task;

import com.galsaza.upnp.DlnaProviderRegistry;
import com.galsaza.upnp.PlayQueueManager;

/** Hands out a DeviceController for each speaker that has a session in DlnaProviderRegistry. */
public final class ControllerManager {

	private static final ControllerManager INSTANCE = new ControllerManager();

	public static ControllerManager getInstance() {
		return INSTANCE;
	}

	/** null when the uuid is null or the speaker has no session. */
	public DeviceController getController(String uuid) {
		if (uuid == null) {
			return null;
		}
		PlayQueueManager manager = DlnaProviderRegistry.getInstance().get(uuid);
		return manager == null ? null : new DeviceController(uuid);
	}
}
