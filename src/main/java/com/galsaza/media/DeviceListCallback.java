package com.galsaza.media;

import com.galsaza.model.DeviceItem;

import java.util.List;

/**
 * Receives the slaves a master reports (DeviceGroupManager.fetchDeviceList).
 */
public interface DeviceListCallback {

	void onSuccess(List<DeviceItem> slaves);

	void onError();
}
