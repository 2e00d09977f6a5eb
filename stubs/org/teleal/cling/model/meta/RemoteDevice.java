// Stand-in for the UPnP library (org.teleal.cling): a device found on the network, built from its
// description.
package org.teleal.cling.model.meta;

import java.util.List;

import org.teleal.cling.model.types.DeviceType;

public class RemoteDevice extends Device {

	public RemoteDevice(DeviceIdentity identity, DeviceType type, DeviceDetails details, List<Service> services,
			List<RemoteDevice> embeddedDevices) {
		super(identity, type, details, services, embeddedDevices);
	}

	/** The root of this device's tree. */
	public RemoteDevice getRoot() {
		Device d = this;
		while (d.getParentDevice() != null) d = d.getParentDevice();
		return (RemoteDevice) d;
	}
}
