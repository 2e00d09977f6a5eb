// Stand-in for the UPnP library (org.teleal.cling): the AVTransport Seek action to a relative
// time "hh:mm:ss" (Unit REL_TIME).
package org.teleal.cling.support.avtransport.callback;

import org.teleal.cling.model.meta.Service;

public class Seek extends AvTransportCallback {

	public Seek(Service service, String relativeTimeTarget) {
		this(service, "REL_TIME", relativeTimeTarget);
	}

	public Seek(Service service, String unit, String target) {
		super(service, "Seek");
		getActionInvocation().setInput("Unit", unit);
		getActionInvocation().setInput("Target", target);
	}
}
