// Stand-in for the UPnP library (org.teleal.cling): the identity of a device: its UDN, and for a
// remote device the URL of its description. toString reads
// "(DeviceIdentity) UDN: uuid:..., Descriptor: http://ip:port/path" with the URL last.
package org.teleal.cling.model.meta;

import java.net.URL;

import org.teleal.cling.model.types.UDN;

public class DeviceIdentity {

	private final UDN udn;
	private final URL descriptorURL;
	private final int maxAgeSeconds;

	public DeviceIdentity(UDN udn, URL descriptorURL, int maxAgeSeconds) {
		this.udn = udn;
		this.descriptorURL = descriptorURL;
		this.maxAgeSeconds = maxAgeSeconds;
	}

	/** The UDN. */
	public UDN a() {
		return udn;
	}

	public UDN getUdn() {
		return udn;
	}

	/** The UDN's identifier, without the "uuid:" prefix. */
	public String getId() {
		return udn.getIdentifierString();
	}

	public URL getDescriptorURL() {
		return descriptorURL;
	}

	public int getMaxAgeSeconds() {
		return maxAgeSeconds;
	}

	@Override
	public String toString() {
		return "(" + getClass().getSimpleName() + ") UDN: " + udn + ", Descriptor: " + descriptorURL;
	}
}
