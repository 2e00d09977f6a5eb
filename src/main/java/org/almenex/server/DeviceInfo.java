package org.almenex.server;

import android.os.Build;

/**
 * This phone as the speakers see it: the name that marks the queues of its local songs
 * ("Android_&lt;name&gt;_RemoteLocal").
 */
public final class DeviceInfo {
	private DeviceInfo() {
	}

	public static String getDeviceName() {
		String model = Build.MODEL;
		if (model == null || model.trim().length() == 0)
			return "Unknown";
		return model.trim().replace(' ', '_');
	}
}
