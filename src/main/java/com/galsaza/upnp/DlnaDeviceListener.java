/*
 * Tracks UPnP devices as they appear and disappear and keeps the app's device lists in step.
 * Additions are sorted by their description text. Media servers join the connected list. Renderers
 * are added or updated and then queried on a DeviceInfoFetcher thread. Other devices contribute
 * only their media-server sub-devices. Removal tears a device down everywhere and then broadcasts
 * the change: its MCU thread, the current selection, the UPnP registry, its PlayQueueManager and
 * its list entries.
 */
package com.galsaza.upnp;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceListManager;
import com.galsaza.task.callback.ResultCallback;
import com.galsaza.utils.mcu.MCUThreadRegistry;

import java.net.URI;
import java.net.URL;
import java.util.concurrent.locks.ReentrantLock;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.DeviceDetails;
import org.teleal.cling.model.meta.DeviceIdentity;
import org.teleal.cling.model.meta.LocalDevice;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.registry.Registry;
import org.teleal.cling.registry.a;

public final class DlnaDeviceListener extends a {

	Application application;
	/**
	 * Guards removeDevice, which is reached from discovery callbacks and from DeviceInfoFetcher
	 * threads; it is separate from monitor and from this object's own lock.
	 */
	private ReentrantLock lock = new ReentrantLock();

	public DlnaDeviceListener(Application application) {
		this.application = application;
	}

	/**
	 * Registers the device by uuid and gives it a PlayQueueManager, which is created and
	 * registered (starting its timers) only on first connect. It then requests the queue, playlist
	 * and play mode. A reconnect reuses the existing manager and only repeats the three requests.
	 */
	public static void connectDevice(DeviceItem device) {
		device.player.setDeviceUuid(device.uuid);
		DeviceRegistry.getInstance().put(device.uuid,
				device);
		PlayQueueManager dlnaSerivceProvider = DlnaProviderRegistry
				.getInstance().get(device.uuid);

		if (dlnaSerivceProvider == null) {
			dlnaSerivceProvider = new PlayQueueManager(device);
			DlnaProviderRegistry.getInstance().register(device.uuid,
					dlnaSerivceProvider);
		}

		dlnaSerivceProvider.refreshQueue();
		dlnaSerivceProvider.fetchPlayList((ResultCallback) null);
		dlnaSerivceProvider.fetchPlayMode();
	}

	/**
	 * Stores the device in DeviceCache rather than DeviceRegistry; no manager or timer is touched
	 * here.
	 */
	public static void disconnectDevice(DeviceItem device) {
		device.player.setDeviceUuid(device.uuid);
		DeviceCache.getInstance().put(device.uuid, device);
	}

    /**
     * Shared by the remote add and remove callbacks, so only one remote device event is handled at
     * a time.
     */
    private Object monitor = new Object();

	private synchronized void handleDeviceAdded(Device device) {
		if (device == null) {
			return;
		}
		String info = device.c().toString();
		Log.d("upnpsearch", "添加设备 device: info-->" + info + " ; "
				+ device.d().k());
		// indexOf(...) > 0 counts a match only after the first character; a text that starts with
		// the keyword falls through to the next branch.
		if (info.indexOf("MediaServer") > 0) {
			DeviceListManager.getInstance().addConnected(device);
		} else if (info.indexOf("MediaRenderer") > 0) {
			System.out.println("检测MediaRender的数目："
					+ DeviceListManager.getInstance().getAllAdapter()
							.getCount());
			DeviceListManager.getInstance().addOrUpdate(device);
		} else {
			// Neither keyword: only sub-devices whose text names MediaServer are kept, and no
			// sub-device is queried.
			Device[] subDevices = device.k();
			for (int i = 0; i < subDevices.length; i++) {
				Device subDevice = subDevices[i];
				String subDeviceInfo = subDevice.c().toString();
				if (subDeviceInfo.indexOf("MediaServer") > 0) {
					DeviceListManager.getInstance().addConnected(subDevice);
					System.out.println("检测MediaRender的数目："+
					 DeviceListManager.getInstance().getAllAdapter().getCount());
				}
			}
		}

		String uuid = null;
		String ip = null;

		// A parsing exception is printed and the method carries on with whatever uuid and ip were
		// set so far.
		try {
			final DeviceDetails details = device.d();
			final DeviceIdentity identity = device.a();
			URI uri = details.c().b();

			if (uri != null)
				uri.toString();

			uuid = identity.a().toString();
			// The host is taken from the descriptor URL in the identity's text
			ip = identity.toString();
			ip = ip.substring(ip.indexOf("Descriptor") + 10 + 1);

			ip = new URL(ip).getHost();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Both uuid and ip are needed before the device is queried, and only a renderer is asked
		// for its role (a media server has no RenderingControl: asking it only fails four times).
		if (uuid != null && ip != null && info.indexOf("MediaRenderer") > 0) {
			Log.e("upnpsearch",
					"添加设备 search device   IP:" + ip + " , und:"
							+ device.a().a());
			DeviceItem deviceInfo = new DeviceItem();
			deviceInfo.ip = ip;
			deviceInfo.uuid = uuid;

			// Each renderer addition, including one from updateDevice, starts a fresh fetcher
			// thread with its own retry count.
			new DeviceInfoFetcher(this, device, deviceInfo).start();
		}
	}

	/**
	 * Reads a known device's role, status and slaves again (GetControlDeviceInfo), as when it was
	 * found. An unknown uuid does nothing.
	 */
	public final void updateDevice(String uuid) {
		handleDeviceAdded(DeviceListManager.getInstance().findDeviceByUuid(uuid));
	}

	/**
	 * Removes the device and drops it from the media server list.
	 * 
	 * @param device
	 */
	private void handleDeviceRemoved(Device device) {
		if (device == null) {
			return;
		}
		// The full teardown runs first for every device kind; the media-server list is updated
		// afterwards.
		removeDevice(device.a().a().toString());
		String info = device.c().toString();
		if (info.indexOf("MediaServer") > 0) {
			DeviceListManager.getInstance().removeConnected(device);
			Log.d("upnpsearch", "MDS 掉线 device: info-->" + info + " ; "
					+ device.d().k());
		}
	}

	/**
	 * Tears down everything known for a uuid while holding lock. A uuid absent from DeviceRegistry
	 * returns at once, with nothing changed and no broadcast.
	 */
	public final void removeDevice(String uuid) {
		Log.e("upnpsearchNum1", "设备移除:" + uuid);
		lock.lock();

		DeviceItem deviceInfo;
		Device device;

		deviceInfo = DeviceRegistry
				.getInstance().get(uuid);

		if (deviceInfo == null) {
			lock.unlock();
			return;
		}

		boolean isCurrent = false;

		// A device without a status (or MCU port) has no MCU thread to stop.
		if (deviceInfo.deviceStatus != null && deviceInfo.deviceStatus.port != null)
		MCUThreadRegistry.stopThread(deviceInfo.uuid, deviceInfo.ip,
				deviceInfo.deviceStatus.port.intValue());

		if (WAApplication.instance.currentDevice != null) {
			if (WAApplication.instance.currentDevice.uuid.equals(uuid))
				isCurrent = true;
		}

		// The selection is also reset when no device is current. "device losed" therefore goes out
		// on every removal except that of a non-current device while another one is selected.
		if (isCurrent || WAApplication.instance.currentDevice == null) {
			
				WAApplication.instance.currentDevice = null;
				WAApplication.instance.ssid = "";
			
			WAApplication.instance.sendBroadcast(new Intent("device losed"));
		}

		device = DeviceListManager.getInstance()
				.findDeviceByUuid(uuid);

		Log.e("upnpsearch", "upnpdevice remove:" + device);
		// The device is handed to the registry, by its local or remote type, only when a Device is
		// found in the list and a service manager and registry exist. A failure there is logged
		// and the teardown continues.
		if (device != null) {
			if (WAApplication.instance.serviceManager != null) {
				String deviceUuid = device.a().a().toString();
				Log.e("upnpsearch", "upnpdevice remove: " + deviceUuid);
				Log.e("slaveConfig",
						" isChecking ...remove from upnplist #1 ,uuid==> "
								+ deviceUuid);
				Registry registry = WAApplication.instance.serviceManager.getRegistry();
				if (registry != null)
					try {
						if (device instanceof LocalDevice) {
							registry.a((LocalDevice) device);
						} else if (device instanceof RemoteDevice) {
							registry.c((RemoteDevice) device);
						}
						Log.e("upnpsearch", "upnpdevice remove: OK");
					} catch (Exception e) {
						e.printStackTrace();
						Log.e("upnpsearch",
								"upnpdevice remove device :error:"
										+ e.getCause());
					}
			}
		}
		// Unregistering stops the manager's timers, so no StatusCheckTask or PositionTickTask
		// keeps polling the removed device.
		DlnaProviderRegistry.getInstance().unregister(uuid);
		DeviceListManager.getInstance().removeByUuid(uuid);
		Log.e("slaveConfig", " isChecking ...remove from upnplist #2"
				+ deviceInfo.ssid + ",uuid==> " + deviceInfo.uuid);
		DeviceRegistry.getInstance().remove(
				uuid);
		
		WAApplication.instance.sendBroadcast(new Intent("device removed"));
		lock.unlock();

	}

	@Override
	public final void a(LocalDevice localDevice) {
		handleDeviceRemoved(localDevice);
	}

	/**
	 * Removals and additions of remote devices are serialized on the same
	 * monitor.
	 */
	@Override
	public final void a(RemoteDevice remoteDevice) {
		synchronized (monitor) {
			handleDeviceRemoved(remoteDevice);
		}
	}

	@Override
	public final void b(RemoteDevice remoteDevice) {
		synchronized (monitor) {
			handleDeviceAdded(remoteDevice);
		}
	}

	@Override
	public final void c(RemoteDevice remoteDevice) {
		// Unlike a(RemoteDevice), this path does not take monitor; removeDevice's lock still
		// orders it with other removals.
		handleDeviceRemoved(remoteDevice);
	}

}
