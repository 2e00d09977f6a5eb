package com.galsaza.media.connect;

import android.content.Context;

import com.galsaza.media.DeviceApi;
import com.galsaza.media.ResultListener;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;

/**
 * Asks a speaker for its status and tells whether it is online; a failed request counts as
 * offline.
 */
public final class DeviceConnectChecker {

	private DeviceConnectChecker() {
	}

	public static void check(Context context, final DeviceItem device, final ConnectCheckListener listener) {
		DeviceApi.fetchDeviceStatus(device, new ResultListener() {
			public void onError() {
				if (listener != null) {
					listener.onResult(false);
				}
			}

			public void onResult(DeviceProperty property) {
				if (listener != null) {
					listener.onResult(property != null && property.isConnected());
				}
			}
		});
	}
}
