package com.galsaza.task;

import com.galsaza.model.DeviceListManager;
import com.galsaza.task.callback.ResultCallback;
import com.galsaza.upnp.rendering.RenderingControlRequests;

import java.util.Map;

import org.teleal.cling.model.meta.Device;

/**
 * Control of one speaker by its uuid; its UPnP renderer is looked up afresh on each call.
 */
public final class DeviceController {

	private final String uuid;

	DeviceController(String uuid) {
		this.uuid = uuid;
	}

	/** Sends RenderingControl SetVolume; nothing is sent when the renderer is gone. */
	public void setVolume(int volume) {
		Device renderer = DeviceListManager.getInstance().findDeviceByUuid(uuid);
		if (renderer == null) {
			return;
		}
		RenderingControlRequests.setVolume(volume, renderer, new ResultCallback() {
			@Override
			public void onError(Throwable reason) {
			}

			@Override
			public void onSuccess(Map action) {
			}
		});
	}
}
