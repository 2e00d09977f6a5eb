// Stand-in for the UPnP library (org.teleal.cling): the AVTransport Previous action (InstanceID 0);
// the outputs are in the invocation's output map.
package org.teleal.cling.support.avtransport.callback;

import org.teleal.cling.model.meta.Service;

public class Previous extends AvTransportCallback {

	public Previous(Service service) {
		super(service, "Previous");
	}
}
