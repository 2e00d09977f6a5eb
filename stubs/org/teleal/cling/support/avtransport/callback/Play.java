// Stand-in for the UPnP library (org.teleal.cling): the AVTransport Play action (InstanceID 0,
// Speed "1").
package org.teleal.cling.support.avtransport.callback;

import org.teleal.cling.model.meta.Service;

public class Play extends AvTransportCallback {

	public Play(Service service) {
		this(service, "1");
	}

	public Play(Service service, String speed) {
		super(service, "Play");
		getActionInvocation().setInput("Speed", speed);
	}
}
