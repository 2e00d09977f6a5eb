// Stand-in for the UPnP library (org.teleal.cling): the registry of known devices (by UDN) and
// its listeners. Listeners are told on the thread that changes the registry.
package org.teleal.cling.registry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.teleal.cling.model.meta.LocalDevice;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.model.types.UDN;

public class Registry {

	private final List<RegistryListener> listeners = new CopyOnWriteArrayList<RegistryListener>();
	private final Map<UDN, RemoteDevice> remoteDevices = new LinkedHashMap<UDN, RemoteDevice>();
	private final Map<UDN, LocalDevice> localDevices = new LinkedHashMap<UDN, LocalDevice>();

	public void addListener(RegistryListener listener) {
		if (listener != null && !listeners.contains(listener)) listeners.add(listener);
	}

	public void removeListener(RegistryListener listener) {
		listeners.remove(listener);
	}

	public synchronized Collection<RemoteDevice> getRemoteDevices() {
		return new ArrayList<RemoteDevice>(remoteDevices.values());
	}

	public synchronized RemoteDevice getRemoteDevice(UDN udn) {
		return remoteDevices.get(udn);
	}

	/**
	 * Adds a device, or replaces the known one of the same UDN (then nobody is told: the device
	 * was already announced). Returns whether it was new.
	 */
	public boolean addDevice(RemoteDevice device) {
		boolean isNew;
		synchronized (this) {
			isNew = remoteDevices.put(device.a().a(), device) == null;
		}
		if (isNew) {
			for (RegistryListener l : listeners) l.remoteDeviceAdded(this, device);
		}
		return isNew;
	}

	public void addDevice(LocalDevice device) {
		synchronized (this) {
			localDevices.put(device.a().a(), device);
		}
	}

	/** Tells the listeners that a device could not be read. */
	public void discoveryFailed(RemoteDevice device, Exception ex) {
		for (RegistryListener l : listeners) l.remoteDeviceDiscoveryFailed(this, device, ex);
	}

	/** removeDevice (local); returns whether it was known. */
	public boolean a(LocalDevice device) {
		LocalDevice removed;
		synchronized (this) {
			removed = localDevices.remove(device.a().a());
		}
		if (removed != null) {
			for (RegistryListener l : listeners) l.localDeviceRemoved(this, removed);
		}
		return removed != null;
	}

	/** removeDevice (remote); returns whether it was known. */
	public boolean c(RemoteDevice device) {
		RemoteDevice removed;
		synchronized (this) {
			removed = remoteDevices.remove(device.a().a());
		}
		if (removed != null) {
			for (RegistryListener l : listeners) l.remoteDeviceRemoved(this, removed);
		}
		return removed != null;
	}

	/** Removes every remote device, telling the listeners of each. */
	public void removeAllRemoteDevices() {
		for (RemoteDevice d : getRemoteDevices()) c(d);
	}
}
