// Stand-in for the UPnP library (org.teleal.cling): the common part of the AVTransport action
// callbacks: the invocation of the named action with InstanceID 0, a success that does nothing
// more and a failure that is logged.
package org.teleal.cling.support.avtransport.callback;

import java.util.logging.Logger;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.ad;

public abstract class AvTransportCallback extends ActionCallback {

	private static final Logger log = Logger.getLogger(AvTransportCallback.class.getName());

	protected AvTransportCallback(Service service, String actionName) {
		super(new ActionInvocation(service.a(actionName)));
		getActionInvocation().setInput("InstanceID", new ad(0L));
	}

	@Override
	public void a(ActionInvocation invocation) {
		super.a(invocation);
	}

	@Override
	public void a(ActionInvocation invocation, l response, String defaultMsg) {
		log.warning(getClass().getSimpleName() + " failed: " + defaultMsg + " " + response);
	}
}
