// Stand-in for the UPnP library (org.teleal.cling): UDAServiceId, a ServiceId in the
// "upnp-org" namespace (urn:upnp-org:serviceId:AVTransport).
package org.teleal.cling.model.types;

public class aa extends v {

	public static final String NAMESPACE = "upnp-org";

	public aa(String id) {
		super(NAMESPACE, id);
	}
}
