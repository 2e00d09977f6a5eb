// Stand-in for the UPnP library (org.teleal.cling): manufacturer name and URL of a device.
package org.teleal.cling.model.meta;

import java.net.URI;

public class ManufacturerDetails {

	private final String manufacturer;
	private final URI manufacturerURI;

	public ManufacturerDetails(String manufacturer, URI manufacturerURI) {
		this.manufacturer = manufacturer;
		this.manufacturerURI = manufacturerURI;
	}

	/** The manufacturer's name. */
	public String a() {
		return manufacturer;
	}

	/** The manufacturer's URL, or null. */
	public URI b() {
		return manufacturerURI;
	}
}
