// Stand-in for the UPnP library (org.teleal.cling): the descriptive fields of a device
// description: friendly name, manufacturer, model, serial number.
package org.teleal.cling.model.meta;

public class DeviceDetails {

	private final String friendlyName;
	private final ManufacturerDetails manufacturerDetails;
	private final String modelName;
	private final String modelNumber;
	private final String modelDescription;
	private final String serialNumber;

	public DeviceDetails(String friendlyName, ManufacturerDetails manufacturerDetails, String modelName,
			String modelNumber, String modelDescription, String serialNumber) {
		this.friendlyName = friendlyName;
		this.manufacturerDetails = manufacturerDetails != null ? manufacturerDetails : new ManufacturerDetails(null, null);
		this.modelName = modelName;
		this.modelNumber = modelNumber;
		this.modelDescription = modelDescription;
		this.serialNumber = serialNumber;
	}

	/** The friendly name. */
	public String b() {
		return friendlyName;
	}

	/** The manufacturer details (never null). */
	public ManufacturerDetails c() {
		return manufacturerDetails;
	}

	public String getModelName() {
		return modelName;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public String getModelDescription() {
		return modelDescription;
	}

	/** The serial number (may be null). */
	public String k() {
		return serialNumber;
	}
}
