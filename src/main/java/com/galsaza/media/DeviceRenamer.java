package com.galsaza.media;

import com.galsaza.http.StringResponseHandler;
import com.galsaza.model.DeviceItem;

/**
 * Renames a speaker through its HTTP API; a slave can also be renamed through its master.
 */
public final class DeviceRenamer {

	private DeviceRenamer() {
	}

	public static void renameDevice(DeviceItem device, String alias) {
		SpeakerCommand.send(device.ip, "setDeviceName:" + alias, null);
	}

	public static void renameSlaveDevice(DeviceItem master, DeviceItem slave, String alias, StringResponseHandler handler) {
		SpeakerCommand.send(master.ip, "multiroom:SlaveSetDeviceName:" + slave.ip + ":" + alias, handler);
	}
}
