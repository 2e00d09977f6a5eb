/*
 * Follow-up to TransportInfoCallback's fetchQueueInfo call. A "Status" entry is parsed with
 * DeviceProperty.parse and replaces the device's deviceStatus object, while an error resets the
 * player's progress to 0. A map without "Status" changes nothing.
 */
package com.galsaza.upnp;

import com.galsaza.model.DeviceProperty;
import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

final class TransportStatusCallback implements ResultCallback {
	final TransportInfoCallback parent;

	TransportStatusCallback(TransportInfoCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onError(Throwable arg0) {
		parent.owner.playerDevice.player.setProgress(Integer.parseInt("0"));
	}

	@SuppressWarnings({ "rawtypes" })
	@Override
	public void onSuccess(Map extra) {
		if(extra.containsKey("Status")){
			String status = extra.get("Status").toString();
			DeviceProperty prop = DeviceProperty.parse(status);
			parent.owner.playerDevice.deviceStatus = prop;
		}
	}
}
