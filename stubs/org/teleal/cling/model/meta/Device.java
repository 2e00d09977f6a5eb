// Stand-in for the UPnP library (org.teleal.cling): a device: identity, type, details, services
// and embedded devices. Two devices with the same UDN are equal.
package org.teleal.cling.model.meta;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.teleal.cling.model.types.DeviceType;
import org.teleal.cling.model.types.ab;
import org.teleal.cling.model.types.v;

public abstract class Device {

	private final DeviceIdentity identity;
	private final DeviceType type;
	private final DeviceDetails details;
	private final List<Service> services;
	private final List<Device> embeddedDevices;
	private Device parentDevice;

	protected Device(DeviceIdentity identity, DeviceType type, DeviceDetails details, List<Service> services,
			List<? extends Device> embeddedDevices) {
		this.identity = identity;
		this.type = type;
		this.details = details;
		this.services = services != null ? new ArrayList<Service>(services) : new ArrayList<Service>();
		this.embeddedDevices = embeddedDevices != null ? new ArrayList<Device>(embeddedDevices) : new ArrayList<Device>();
		for (Service s : this.services) s.setDevice(this);
		for (Device d : this.embeddedDevices) d.parentDevice = this;
	}

	/** The identity. */
	public DeviceIdentity a() {
		return identity;
	}

	public DeviceIdentity getIdentity() {
		return identity;
	}

	/** The device's info (its identity); getInfo().getId() is the UDN without "uuid:". */
	public DeviceIdentity getInfo() {
		return identity;
	}

	/** findService by id, in this device and then its embedded devices; null when none. */
	public Service a(v serviceId) {
		for (Service s : services) {
			if (s.getServiceId() != null && s.getServiceId().equals(serviceId)) return s;
		}
		for (Device d : embeddedDevices) {
			Service s = d.a(serviceId);
			if (s != null) return s;
		}
		return null;
	}

	/** findService by type (same or later version), here and in embedded devices; null when none. */
	public Service b(ab serviceType) {
		for (Service s : services) {
			if (serviceType.implementsVersion(s.getServiceType())) return s;
		}
		for (Device d : embeddedDevices) {
			Service s = d.b(serviceType);
			if (s != null) return s;
		}
		return null;
	}

	/** The device type. */
	public DeviceType c() {
		return type;
	}

	/** The details. */
	public DeviceDetails d() {
		return details;
	}

	public List<Service> getServices() {
		return Collections.unmodifiableList(services);
	}

	/** The embedded devices (direct children). */
	public Device[] k() {
		return embeddedDevices.toArray(new Device[embeddedDevices.size()]);
	}

	public Device getParentDevice() {
		return parentDevice;
	}

	public boolean isRoot() {
		return parentDevice == null;
	}

	/** Display text: manufacturer, model name and number, or the friendly name when those are missing. */
	public String o() {
		StringBuilder sb = new StringBuilder();
		if (details != null) {
			if (details.c().a() != null) sb.append(details.c().a());
			if (details.getModelName() != null) sb.append(sb.length() > 0 ? " " : "").append(details.getModelName());
			if (details.getModelNumber() != null) sb.append(sb.length() > 0 ? " " : "").append(details.getModelNumber());
			if (sb.length() == 0 && details.b() != null) sb.append(details.b());
		}
		return sb.length() > 0 ? sb.toString() : String.valueOf(identity.a());
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Device)) return false;
		return identity.a().equals(((Device) o).identity.a());
	}

	@Override
	public int hashCode() {
		return identity.a().hashCode();
	}

	@Override
	public String toString() {
		return "(" + getClass().getSimpleName() + ") Identity: " + identity + ", Root: " + isRoot();
	}
}
