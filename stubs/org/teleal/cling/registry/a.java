// Stand-in for the UPnP library (org.teleal.cling): DefaultRegistryListener, which hands each
// registry event to a one-argument hook: b(RemoteDevice) added, a(RemoteDevice) removed,
// c(RemoteDevice) discovery failed, a(LocalDevice) local device removed. The hooks do nothing here.
package org.teleal.cling.registry;

import org.teleal.cling.model.meta.LocalDevice;
import org.teleal.cling.model.meta.RemoteDevice;

public class a implements RegistryListener {

	@Override
	public void remoteDeviceAdded(Registry registry, RemoteDevice device) {
		b(device);
	}

	@Override
	public void remoteDeviceRemoved(Registry registry, RemoteDevice device) {
		a(device);
	}

	@Override
	public void remoteDeviceDiscoveryFailed(Registry registry, RemoteDevice device, Exception ex) {
		c(device);
	}

	@Override
	public void localDeviceRemoved(Registry registry, LocalDevice device) {
		a(device);
	}

	/** A local device was removed. */
	public void a(LocalDevice device) {
	}

	/** A remote device was removed. */
	public void a(RemoteDevice device) {
	}

	/** A remote device was added. */
	public void b(RemoteDevice device) {
	}

	/** A remote device could not be read. */
	public void c(RemoteDevice device) {
	}
}
