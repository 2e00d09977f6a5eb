/*
 * Queries a newly found renderer on its own thread and counts the attempts. run starts the first
 * attempt. Each retryFetch call either sends another request through
 * PlayQueueManager.invokeAction, with a SlaveStatusCallback bound to this fetcher, or removes the
 * device through the owning DlnaDeviceListener once four attempts are used.
 */
package com.galsaza.upnp;

import android.util.Log;

import com.galsaza.model.DeviceItem;

import org.teleal.cling.model.meta.Device;

final class DeviceInfoFetcher extends Thread {

	final DlnaDeviceListener owner;

	Device device;
	DeviceItem deviceInfo;
	private int retryCount;
	private final int maxRetries;

	public DeviceInfoFetcher(DlnaDeviceListener owner, Device device,
			DeviceItem deviceInfo) {
		super();

		this.owner = owner;
		this.retryCount = 0;
		this.maxRetries = 4;
		this.device = device;
		this.deviceInfo = deviceInfo;
	}

	final void retryFetch() {
		// Over four requests retryCount goes from 1 to 4; the fifth call removes the device
		// instead of asking again.
		if (retryCount >= maxRetries) {
			Log.e("GetControlDeviceInfo", deviceInfo.uuid
					+ " 的信息 没能成功获取，无法上线 ; 剔除设备 以便 其重新上线");
		
			this.owner.removeDevice(deviceInfo.uuid);
		} else {
			retryCount++;
			Log.w("GetControlDeviceInfo", deviceInfo.uuid
					+ " 的信息尝试获取中,尝试次数:" + retryCount);
			PlayQueueManager.invokeAction(device, new SlaveStatusCallback(
					this));
		}
	}

	@Override
	public void run() {
		super.run();

		Log.w("GetControlDeviceInfo","开始获取其信息 search device NM IP is " + deviceInfo.uuid + " ; " + deviceInfo.ip);
		retryFetch();
	}
}
