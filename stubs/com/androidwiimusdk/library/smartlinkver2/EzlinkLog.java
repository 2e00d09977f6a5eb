// Stand-in for the vendor's Easylink provisioning SDK: its switchable debug log.
package com.androidwiimusdk.library.smartlinkver2;

import android.util.Log;

public final class EzlinkLog {

	private static volatile boolean enabled;

	private EzlinkLog() {
	}

	public static void setLogEnable(boolean enable) {
		enabled = enable;
	}

	/** Logs one line when logging is on. */
	public static void a(String message) {
		if (enabled) {
			Log.d("Ezlink", String.valueOf(message));
		}
	}
}
