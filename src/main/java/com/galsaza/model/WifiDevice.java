/*
 * DeviceItem tagged with a source type, "wifi" unless the copying constructor sets another.
 */
package com.galsaza.model;

public final class WifiDevice extends DeviceItem {

	public String sourceType = "wifi";

    public WifiDevice() {
        super();
    }

    public WifiDevice(String source,DeviceItem device) {
    	super();
    	sourceType = source;
    	
		ip = device.ip;
		name = device.name;
		
		maskStatus = device.maskStatus;
		role = device.role;
		version = device.version;
		
		// Reference copy: the new object and the original share one DeviceProperty.
		deviceStatus = device.deviceStatus;
		
		player = device.player;
		uuid = device.uuid;
		ssid = device.ssid;
		router = device.router;
		routerAlias = device.routerAlias;
	}


}
