/*
 * Renames speakers by sending setDeviceName, either to the speaker itself or to a slave's master
 * with the slave's IP. Both paths encode the name the same way and send it through SpeakerCommand.
 */
package com.galsaza.media;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.galsaza.http.StringResponseHandler;
import com.galsaza.model.DeviceItem;

/**
 * Renames a speaker through its HTTP API; a slave can also be renamed through its master.
 */
public final class DeviceRenamer {

	private DeviceRenamer() {
	}

	public static void renameDevice(DeviceItem device, String alias) {
		SpeakerCommand.send(device.ip, "setDeviceName:" + encodeName(alias), null);
	}

	private static String encodeName(String name) {
		try {
			// URLEncoder writes a space as '+', so each '+' becomes %20: "Living Room" is sent as
			// Living%20Room.
			return URLEncoder.encode(name, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void renameSlaveDevice(DeviceItem master, DeviceItem slave, String alias, StringResponseHandler handler) {
		SpeakerCommand.send(master.ip, "multiroom:SlaveSetDeviceName:" + slave.ip + ":" + encodeName(alias), handler);
	}
}
