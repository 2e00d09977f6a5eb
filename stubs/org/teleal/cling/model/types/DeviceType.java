// Stand-in for the UPnP library (org.teleal.cling): a device type
// ("urn:schemas-upnp-org:device:MediaRenderer:1"); toString gives the text.
package org.teleal.cling.model.types;

public final class DeviceType {

	private final String text;

	public DeviceType(String text) {
		this.text = text == null ? "" : text.trim();
	}

	/** The type name, e.g. "MediaRenderer" (the part after ":device:"). */
	public String getType() {
		String[] parts = text.split(":");
		return parts.length >= 4 ? parts[3] : text;
	}

	@Override
	public String toString() {
		return text;
	}
}
