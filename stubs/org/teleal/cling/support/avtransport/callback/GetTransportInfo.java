// Stand-in for the UPnP library (org.teleal.cling): the AVTransport GetTransportInfo action (InstanceID 0);
// the outputs are in the invocation's output map.
package org.teleal.cling.support.avtransport.callback;

import org.teleal.cling.model.meta.Service;

public class GetTransportInfo extends AvTransportCallback {

	public GetTransportInfo(Service service) {
		super(service, "GetTransportInfo");
	}
}
