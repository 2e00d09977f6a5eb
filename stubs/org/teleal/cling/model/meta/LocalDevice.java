// Stand-in for the UPnP library (org.teleal.cling): a device hosted by this process. The app
// creates none; the registry can hold and remove them.
package org.teleal.cling.model.meta;

import java.util.List;

import org.teleal.cling.model.types.DeviceType;

public class LocalDevice extends Device {

	public LocalDevice(DeviceIdentity identity, DeviceType type, DeviceDetails details, List<Service> services,
			List<LocalDevice> embeddedDevices) {
		super(identity, type, details, services, embeddedDevices);
	}
}
