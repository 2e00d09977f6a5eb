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

	/**
	 * Adds the listener (once) and tells it of each device already known, as added: a client that
	 * binds again to a service that kept running gets the devices it had dropped.
	 */
	public void addListener(RegistryListener listener) {
		if (listener == null) return;
		if (!listeners.contains(listener)) listeners.add(listener);
		for (RemoteDevice d : getRemoteDevices()) listener.remoteDeviceAdded(this, d);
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
	 * Adds a device. A device already known under the same UDN and description URL is only
	 * refreshed (nobody is told); one that comes back under another URL (a new address) is told
	 * as removed, then as added. Returns whether listeners were told of an addition.
	 */
	public boolean addDevice(RemoteDevice device) {
		RemoteDevice old;
		synchronized (this) {
			old = remoteDevices.put(device.a().a(), device);
		}
		if (old != null) {
			String was = String.valueOf(old.a().getDescriptorURL());
			if (was.equals(String.valueOf(device.a().getDescriptorURL()))) return false;
			for (RegistryListener l : listeners) l.remoteDeviceRemoved(this, old);
		}
		for (RegistryListener l : listeners) l.remoteDeviceAdded(this, device);
		return true;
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

	/**
	 * removeDevice (remote); returns whether it was known. A stale copy (same UDN, other
	 * description URL than the one held) removes nothing.
	 */
	public boolean c(RemoteDevice device) {
		RemoteDevice removed = null;
		synchronized (this) {
			RemoteDevice held = remoteDevices.get(device.a().a());
			if (held != null && String.valueOf(held.a().getDescriptorURL()).equals(String.valueOf(device.a().getDescriptorURL()))) {
				removed = remoteDevices.remove(device.a().a());
			}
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
