package com.galsaza.media.device;

import com.galsaza.model.DeviceProperty;

/**
 * Receives a speaker's status (getStatusEx), or onError when it could not be had.
 */
public interface DeviceInfoCallback {

	void onInfo(DeviceProperty property);

	void onError();
}
